/*
 * Defines a sealed two-branch result type whose values are Left or Right. Its factories build one
 * branch, and its wrappers run code, returning Right on normal return or Left holding any thrown
 * Throwable. Typed builders come from shared stateless singletons that are cast to the requested
 * type.
 */
package tech.callabex

sealed class Either<out L, out R> {

    companion object {

        fun <L> left(l: L): Either<L, Nothing> = Left(l)
        fun <R> right(r: R): Either<Nothing, R> = Right(r)

        /**
         * Runs fn immediately: for example, catching { 10 / 0 } yields a Left holding the
         * ArithmeticException.
         */
        inline fun <R> catching(fn: () -> R): Either<Throwable, R> {
            val leftSyntax = Either.fixedLeftSyntax<Throwable>()

            return try {
                leftSyntax.right(fn())
            } catch (t: Throwable) {
                leftSyntax.left(t)
            }
        }

        /**
         * Defers fn until the returned lambda is called, and wraps each call's outcome separately.
         */
        inline fun <I, R> catchingFn(crossinline fn: (I) -> R): (I) -> Either<Throwable, R> {
            val leftSyntax = Either.fixedLeftSyntax<Throwable>()

            return { i ->
                try {
                    leftSyntax.right(fn(i))
                } catch (t: Throwable) {
                    leftSyntax.left(t)
                }
            }
        }

        // Single shared instance, cast to the requested left type on access
        @JvmStatic
        private val fixedLeftSyntaxImpl = object : EitherFixedLeftSyntax<Any> {}

        /**
         * The cast is safe to share because the interface has only stateless default methods.
         */
        @Suppress("UNCHECKED_CAST")
        fun <L> fixedLeftSyntax(): EitherFixedLeftSyntax<L> =
            fixedLeftSyntaxImpl as EitherFixedLeftSyntax<L>

        @JvmStatic
        private val fixedRightSyntaxImpl = object : EitherFixedRightSyntax<Any> {}

        @Suppress("UNCHECKED_CAST")
        fun <R> fixedRightSyntax(): EitherFixedRightSyntax<R> =
            fixedRightSyntaxImpl as EitherFixedRightSyntax<R>
    }
}
