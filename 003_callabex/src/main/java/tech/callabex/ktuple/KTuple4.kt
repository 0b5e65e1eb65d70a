/*
 * Four ordered values, compared, hashed and printed part by part.
 */
package tech.callabex.ktuple

data class KTuple4<A, B, C, D>(
    val part0: A,
    val part1: B,
    val part2: C,
    val part3: D
)
