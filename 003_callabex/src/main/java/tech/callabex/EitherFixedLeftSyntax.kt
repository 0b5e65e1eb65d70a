/*
 * Builds either branch with the left type pinned, so callers choose only the right type.
 */
package tech.callabex

interface EitherFixedLeftSyntax<L> {

    @Suppress("UNCHECKED_CAST")
    fun <R> right(right: R): Either<L, R> = Right(right) as Either<L, R>

    fun left(left: L): Either<L, Nothing> = Left(left)

}
