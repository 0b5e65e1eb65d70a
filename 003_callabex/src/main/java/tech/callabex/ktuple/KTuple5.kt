/*
 * Five ordered values; copy() replaces chosen parts and keeps the rest.
 */
package tech.callabex.ktuple

data class KTuple5<A, B, C, D, E>(
    val part0: A,
    val part1: B,
    val part2: C,
    val part3: D,
    val part4: E
)
