/*
 * The mirror of the left-pinned builder: the right type is fixed and the left type is chosen per
 * call.
 */
package tech.callabex

interface EitherFixedRightSyntax<R> {

    @Suppress("UNCHECKED_CAST")
    fun <L> left(left: L): Either<L, R> = Left(left) as Either<L, R>

    fun right(right: R): Either<Nothing, R> = Right(right)
}
