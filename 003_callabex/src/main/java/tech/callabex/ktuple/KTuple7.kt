/*
 * Seven ordered values, named part0 through part6 by position.
 */
package tech.callabex.ktuple

data class KTuple7<A, B, C, D, E, F, G>(
    val part0: A,
    val part1: B,
    val part2: C,
    val part3: D,
    val part4: E,
    val part5: F,
    val part6: G
)
