/*
 * Holds a predicate and handler for left values, destructured as (test, handler); both must be
 * assigned before reading.
 */
package tech.callabex

class FilterLeftSyntax<L, R> {
    lateinit var test: (L) -> Boolean
    lateinit var handler: (L) -> Either<L, R>

    operator fun component1() = test

    operator fun component2() = handler
}
