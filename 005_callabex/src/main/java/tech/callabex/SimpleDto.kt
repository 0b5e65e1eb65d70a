/*
 * A plain name-and-age record used by the example in main.
 */
package tech.callabex

data class SimpleDto(val name: String, val age: Int)
