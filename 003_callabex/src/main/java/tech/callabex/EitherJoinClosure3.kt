/*
 * An identity function over Either that returns the same instance it receives.
 */
package tech.callabex

internal object EitherJoinClosure3 : (Either<*, *>) -> Either<*, *> {

    override fun invoke(it: Either<*, *>): Either<*, *> {
        return it
    }
}
