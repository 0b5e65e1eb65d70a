/*
 * Keeps an Either together with a function that maps its left value to A.
 */
package tech.callabex

class FoldIntermediate<L, R, A>(val either: Either<L, R>, val fnL: (L) -> A)
