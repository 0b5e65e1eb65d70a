/*
 * Checks assertk extensions on Either: isLeft and isRight test the side, and their one-argument
 * forms also compare the held value, so a wrong side or a wrong value both raise AssertionError.
 */
package tech.callabex

import assertk.assertThat
import kotlin.test.Test
import kotlin.test.assertFailsWith

class EitherAssertkTest {
    @Test
    fun leftAndRight() {
        val left: Either<String, Int> = Either.left("l")
        val right: Either<String, Int> = Either.right(1)
        assertThat(left).isLeft()
        assertThat(right).isRight()
        assertThat(left).isLeft("l")
        assertThat(right).isRight(1)
        assertFailsWith<AssertionError> { assertThat(right).isLeft() }
        assertFailsWith<AssertionError> { assertThat(left).isRight() }
        assertFailsWith<AssertionError> { assertThat(left).isLeft("x") }
        assertFailsWith<AssertionError> { assertThat(right).isLeft("l") }
        assertFailsWith<AssertionError> { assertThat(right).isRight(2) }
        assertFailsWith<AssertionError> { assertThat(left).isRight(1) }
    }
}
