/*
 * Exercises Either end to end: construction, reading either side, chaining, catching exceptions,
 * validation, turning a list of Eithers into one, and combining several with bindAll. Two
 * fixtures, a right holding 2 and a left holding "no", recur in every test. The right side is the
 * one map, bind and filter act on, while a left passes through them untouched; the Left-suffixed
 * variants mirror this for the left side.
 */
package tech.callabex

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import tech.callabex.ktuple.KTuple
import tech.callabex.ktuple.KTuple2

class EitherTest {
    private val r: Either<String, Int> = Either.right(2)
    private val l: Either<String, Int> = Either.left("no")

    @Test
    fun makeAndRead() {
        assertEquals("R2", r.fold({ "L$it" }, { "R$it" }))
        // Expects foldR to leave an already folded left alone, so the chain yields "Lno".
        assertEquals("Lno", l.foldL { "L$it" }.foldR { "R$it" })
        assertTrue(l.isLeft() && !l.isRight() && r.isRight() && !r.isLeft())
        // get also returns a left's value, whereas right and left throw NoSuchElementException
        // when called on the other side.
        assertEquals(3, Either.left(3).get())
        assertEquals(2, r.right)
        assertEquals("no", l.left)
        assertFailsWith<NoSuchElementException> { r.left }
        assertFailsWith<NoSuchElementException> { l.right }
        // orElse and orElseGet fall back only on a left; orElseMap builds the fallback from the
        // left value, so "no" gives its length 2.
        assertEquals(listOf(2, 9, 2, 2), listOf(r.orElse(9), l.orElse(9), r.orElseGet { 9 }, r.orElseMap { 9 }))
        assertEquals(listOf(9, 2), listOf(l.orElseGet { 9 }, l.orElseMap { it.length }))
        assertEquals(2, r.orThrow { IllegalStateException() })
        assertFailsWith<IllegalStateException> { l.orThrow { IllegalStateException() } }
        // onLeft returns the right value without running its block on a right; had the non-local
        // return run, the test would have ended before its later assertions.
        assertEquals(2, r.onLeft { return })
        assertEquals("no", l.onRight { return })
        // On a left onLeft does run the block, so the exception escapes.
        assertFailsWith<IllegalStateException> { l.onLeft { throw IllegalStateException() } }
    }

    @Test
    fun chain() {
        assertEquals(Either.right("6"), r.map { it * 3 }.bind { Either.right(it.toString()) })
        assertEquals(l, l.map { it * 3 }.bind { Either.right(it + 1) })
        // bindSyntax gives a receiver whose left(...) switches the result to a left, which the
        // following map then leaves alone.
        assertEquals(Either.left("x"), r.bindSyntax { left("x") }.map { it })
        assertEquals(Either.left(2), l.mapLeft { it.length })
        assertEquals(Either.right(2), l.bindLeft { Either.right(it.length) })
        // bindLeftSyntax does nothing on a right, while on a left the block's left(3) replaces
        // "no".
        assertEquals(Either.right(2), r.bindLeftSyntax { left(it.length) })
        assertEquals(Either.left(3), l.bindLeftSyntax { left(it.length + 1) })
        val seen = mutableListOf<Any>()
        // Each peek runs only on its matching side and returns the Either, so r adds 2 and l adds
        // "no", in that order.
        r.peekLeft { seen += it }.peekRight { seen += it }
        l.peekLeft { seen += it }.peekRight { seen += it }
        assertEquals(listOf<Any>(2, "no"), seen)
        // join flattens one level from either side: a right wrapping l gives l, a left wrapping r
        // gives r.
        val inRight: Either<String, Either<String, Int>> = Either.right(l)
        val inLeft: Either<Either<String, Int>, Int> = Either.left(r)
        assertEquals(l, inRight.join())
        assertEquals(r, inLeft.join())
    }

    @Test
    fun captureExceptions() {
        val boom = IllegalArgumentException("boom")
        // catching turns a thrown exception into a left holding that very exception.
        assertEquals(Either.right(1), Either.catching { 1 })
        assertEquals(Either.left(boom), Either.catching { throw boom })
        val parse = Either.catchingFn<String, Int> { it.toInt() }
        assertEquals(Either.right(5), parse("5"))
        assertTrue(parse("x").left is NumberFormatException)
        // When the mapping throws, handler receives the value being mapped and the exception as
        // its second and third arguments, and its result, here Left("2 boom"), becomes the
        // outcome.
        val handled = r.mapTry<String, Int, Int> { throw boom }.handler { _, value, exc -> Either.left("$value ${exc.message}") }
        assertEquals(Either.left("2 boom"), handled)
        assertEquals(Either.right(3), r.mapTry { it + 1 }.handler { _, _, _ -> error("not called") })
        assertEquals(Either.left("b"), r.bindTry { left("b") }.handler { _, _, _ -> error("not called") })
        // On a left, bindTry never runs the block, so the handler is not reached either.
        assertEquals(l, l.bindTry<String, Int, Int> { throw boom }.handler { _, _, _ -> error("not called") })
    }

    @Test
    fun validate() {
        // filter is configured in a builder: test decides whether a right stays, and handler turns
        // a failing value into the result, so -1 becomes Left("neg -1") while a left passes
        // untouched.
        fun positive(e: Either<String, Int>) = e.filter { test = { it > 0 }; handler = { Either.left("neg $it") } }
        assertEquals(r, positive(r))
        assertEquals(Either.left("neg -1"), positive(Either.right(-1)))
        assertEquals(l, positive(l))
        // filterLeft mirrors this for lefts: "long" fails the length test and its handler turns it
        // into Right(4).
        fun short(e: Either<String, Int>) = e.filterLeft { test = { it.length < 3 }; handler = { Either.right(it.length) } }
        assertEquals(l, short(l))
        assertEquals(Either.right(4), short(Either.left("long")))
        assertEquals(r, short(r))
    }

    @Test
    fun collect() {
        // sequence gathers rights into one list; an empty list gives a right of an empty list, and
        // with several lefts the first one met is returned, never "second".
        assertEquals(Either.right(emptyList<Int>()), emptyList<Either<String, Int>>().sequence())
        assertEquals(Either.right(listOf(2)), listOf(r).sequence())
        assertEquals(Either.left("no"), listOf(l).sequence())
        assertEquals(Either.right(listOf(2, 2)), listOf(r, r).sequence())
        assertEquals(Either.left("first"), listOf(r, Either.left("first"), Either.left("second")).sequence())
    }

    @Test
    fun combine() {
        // bindAll hands the input values to the block as a tuple, KTuple2 for two inputs and up to
        // eight in KTuple, in order and including a null value.
        assertEquals(Either.right(KTuple2(2, "b")), bindAll(r, Either.right("b")) { it })
        assertEquals(
            Either.right(KTuple(2, "b", 'c', 4L, 5.0, true, null, 8)),
            bindAll(r, Either.right("b"), Either.right('c'), Either.right(4L), Either.right(5.0),
                Either.right(true), Either.right(null), Either.right(8)) { it })
        // A left among the inputs short-circuits: the block is not called and that left is the
        // result.
        assertEquals(l, bindAll(r, l) { error("not called") })
        assertEquals(Either.right(10), bindAll(r, Either.right(8)) { (a, b) -> a + b })
    }
}
