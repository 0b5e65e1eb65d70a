/*
 * The left branch: its right type is Nothing, so covariance lets it fit any Either<L, R>.
 */
package tech.callabex

data class Left<L>(val left: L) : Either<L, Nothing>()
