/*
 * Holds two ordered values; two instances are equal only when both parts are equal.
 */
package tech.callabex.ktuple

data class KTuple2<A, B>(
    val part0: A,
    val part1: B
)
