/*
 * Eight ordered values, the largest arity the KTuple factory overloads accept.
 */
package tech.callabex.ktuple

data class KTuple8<A, B, C, D, E, F, G, H>(
    val part0: A,
    val part1: B,
    val part2: C,
    val part3: D,
    val part4: E,
    val part5: F,
    val part6: G,
    val part7: H
)
