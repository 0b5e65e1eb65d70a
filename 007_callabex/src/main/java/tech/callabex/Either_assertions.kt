/*
 * Test assertions over Either values, built on kotlin.test. The first four check only which side a
 * value is on, through isLeft and isRight, and the last two also compare the value it holds by
 * equality.
 */
package tech.callabex

import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.test.fail

fun assertIsLeft(actual: Either<*, *>) {
    assertTrue(actual.isLeft(), "expected to be Left")
}

fun assertIsNotLeft(actual: Either<*, *>) {
    assertTrue(!actual.isLeft(), "expected to not be Left")
}

fun assertIsRight(actual: Either<*, *>) {
    assertTrue(actual.isRight(), "expected to be Right")
}

fun assertIsNotRight(actual: Either<*, *>) {
    assertTrue(!actual.isRight(), "expected to not be Right")
}

/**
 * A Right fails at once with the same message as a mismatch, so a value equal to expected but held
 * on the wrong side never passes.
 */
fun <L> assertLeft(expected: L, actual: Either<L, *>) {
    when (actual) {
        is Left -> assertEquals(expected, actual.left, "expected a left to be equal to $expected")
        is Right -> fail("expected a left to be equal to $expected")
    }
}

fun <R> assertRight(expected: R, actual: Either<*, R>) {
    when(actual) {
        is Left -> fail("expected a right to be equal to $expected")
        is Right -> assertEquals(expected, actual.right, "expected a right to be equal to $expected")
    }
}
