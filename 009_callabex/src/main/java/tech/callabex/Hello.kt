package tech.callabex

fun main(args: Array<String>) {

    val s = "Hello, World"
    val i = 0
    println(s)

}
