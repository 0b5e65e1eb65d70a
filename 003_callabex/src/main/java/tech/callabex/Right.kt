/*
 * The right branch: its left type is Nothing, so covariance lets it fit any Either<L, R>.
 */
package tech.callabex

data class Right<R>(val right: R) : Either<Nothing, R>()
