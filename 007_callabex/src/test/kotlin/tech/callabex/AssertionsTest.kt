/*
 * Checks the project's assertion helpers for Either, Res, KataList and KTuple: each passes on a
 * matching subject and, through fails, throws AssertionError on the wrong case or a wrong value.
 * Expected values come first and the checked subject last.
 */
package tech.callabex

import kotlin.test.Test
import kotlin.test.assertFailsWith
import tech.callabex.kata.list.KataList.Cons
import tech.callabex.kata.list.KataList.Nil
import tech.callabex.kata.result.ErrMessage
import tech.callabex.kata.result.Res
import tech.callabex.kata.result.res
import tech.callabex.ktuple.KTuple

class AssertionsTest {
    /**
     * Only AssertionError counts as success, so a helper throwing any other exception fails the
     * test.
     */
    private fun fails(block: () -> Unit) {
        assertFailsWith<AssertionError> { block() }
    }

    @Test
    fun eitherAssertions() {
        val left: Either<String, Int> = Either.left("l")
        val right: Either<String, Int> = Either.right(1)
        assertIsLeft(left); assertIsNotLeft(right); assertIsRight(right); assertIsNotRight(left)
        assertLeft("l", left); assertRight(1, right)
        fails { assertIsLeft(right) }
        fails { assertIsNotLeft(left) }
        fails { assertIsRight(left) }
        fails { assertIsNotRight(right) }
        fails { assertLeft("x", left) }
        fails { assertLeft("l", right) }
        fails { assertRight(2, right) }
        fails { assertRight(1, left) }
    }

    @Test
    fun resAssertions() {
        val ok: Res<Int> = res { 1 }
        // err inside res makes a failed Res holding ErrMessage("bad"), which assertErr compares by
        // equality.
        val err: Res<Int> = res { err("bad") }
        assertIsOk(ok); assertIsNotOk(err); assertIsErr(err); assertIsNotErr(ok)
        assertOk(1, ok); assertErr(ErrMessage("bad"), err)
        fails { assertIsOk(err) }
        fails { assertIsNotOk(ok) }
        fails { assertIsErr(ok) }
        fails { assertIsNotErr(err) }
        fails { assertOk(2, ok) }
        fails { assertOk(1, err) }
        fails { assertErr(ErrMessage("other"), err) }
        fails { assertErr(ErrMessage("bad"), ok) }
    }

    @Test
    fun kataListAssertions() {
        // The value 1 sits at indexes 0 and 2, so the first and last lookups give different
        // answers.
        val list = Cons(1, Cons(2, Cons(1, Nil)))
        assertIsEmpty(Nil); assertIsNil(Nil); assertIsNotCons(Nil)
        assertIsNotEmpty(list); assertIsNotNil(list); assertIsCons(list)
        assertSize(3, list); assertHead(1, list); assertTail(Cons(2, Cons(1, Nil)), list)
        // assertIndexOf expects the first position, and a value not present, such as 5, gives -1
        // from the last lookup.
        assertIndexOf(0, 1, list); assertIndexOfFirst(0, 1, list); assertIndexOfLast(2, 1, list)
        assertIndexOfLast(-1, 5, list)
        fails { assertIsEmpty(list) }
        fails { assertIsNil(list) }
        fails { assertIsNotCons(list) }
        fails { assertIsNotEmpty(Nil) }
        fails { assertIsNotNil(Nil) }
        fails { assertIsCons(Nil) }
        fails { assertSize(2, list) }
        fails { assertHead(2, list) }
        fails { assertTail(Nil, list) }
        fails { assertIndexOf(2, 1, list) }
        // 2 sits at index 0, so expecting 1 fails.
        fails { assertIndexOfFirst(1, 2, Cons(2, Nil)) }
        fails { assertIndexOfLast(0, 1, list) }
    }

    @Test
    fun tupleAssertions() {
        assertKataTupleEquals("a", KTuple("a"))
        // The eight-value form compares element by element, so changing only the last one fails.
        assertKataTupleEquals(1, 2, 3, 4, 5, 6, 7, 8, KTuple(1, 2, 3, 4, 5, 6, 7, 8))
        fails { assertKataTupleEquals(1, 2, 3, 4, 5, 6, 7, 9, KTuple(1, 2, 3, 4, 5, 6, 7, 8)) }
    }
}
