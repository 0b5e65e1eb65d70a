/*
 * Three ordered values; component1 to component3 allow positional destructuring.
 */
package tech.callabex.ktuple

data class KTuple3<A, B, C>(
    val part0: A,
    val part1: B,
    val part2: C
)
