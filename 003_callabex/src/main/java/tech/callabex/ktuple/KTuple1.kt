/*
 * Wraps one value; as a data class it gets value equality and destructuring.
 */
package tech.callabex.ktuple

data class KTuple1<A>(
    val part0: A
)
