/*
 * Holds a predicate and handler for right values, destructured as (test, handler); both must be
 * assigned before reading.
 */
package tech.callabex

class FilterSyntax<L, R> {
    lateinit var test: (R) -> Boolean
    lateinit var handler: (R) -> Either<L, R>

    operator fun component1() = test

    operator fun component2() = handler
}
