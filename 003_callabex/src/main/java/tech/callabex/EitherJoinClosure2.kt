/*
 * An identity function over Either that returns its argument unchanged.
 */
package tech.callabex

internal object EitherJoinClosure2 : (Either<*, *>) -> Either<*, *> {
    override fun invoke(it: Either<*, *>): Either<*, *> {
        return it
    }
}
