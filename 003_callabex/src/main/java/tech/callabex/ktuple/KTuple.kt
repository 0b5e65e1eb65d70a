/*
 * Overloads of KTuple pick the tuple class matching the argument count, from one to eight, so
 * KTuple(1, "x") yields a KTuple2<Int, String> with all types inferred.
 */
package tech.callabex.ktuple

fun <A> KTuple(a: A) = KTuple1(a)

fun <A, B> KTuple(a: A, b: B) = KTuple2(a, b)

fun <A, B, C> KTuple(a: A, b: B, c: C) = KTuple3(a, b, c)

fun <A, B, C, D> KTuple(a: A, b: B, c: C, d: D) = KTuple4(a, b, c, d)

fun <A, B, C, D, E> KTuple(a: A, b: B, c: C, d: D, e: E) = KTuple5(a, b, c, d, e)

fun <A, B, C, D, E, F> KTuple(a: A, b: B, c: C, d: D, e: E, f: F) = KTuple6(a, b, c, d, e, f)

fun <A, B, C, D, E, F, G> KTuple(a: A, b: B, c: C, d: D, e: E, f: F, g: G) = KTuple7(a, b, c, d, e, f, g)

fun <A, B, C, D, E, F, G, H> KTuple(a: A, b: B, c: C, d: D, e: E, f: F, g: G, h: H) = KTuple8(a, b, c, d, e, f, g, h)
