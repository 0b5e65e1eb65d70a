/*
 * Prints a fixed greeting to standard output, ignoring all arguments.
 */
package tech.callabex

fun main(args: Array<String>) {

    println("Hello, World")

}
