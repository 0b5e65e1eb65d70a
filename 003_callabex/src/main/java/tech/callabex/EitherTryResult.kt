/*
 * A three-way outcome: either a plain Either, or a value r paired with the Throwable exc.
 */
package tech.callabex

sealed class EitherTryResult<out L, out R, out S> {
    data class EitherResult<L, S>(val e: Either<L, S>) :
        EitherTryResult<L, Nothing, S>()

    data class ExceptionThrown<R>(val r: R, val exc: Throwable) :
        EitherTryResult<Nothing, R, Nothing>()
}
