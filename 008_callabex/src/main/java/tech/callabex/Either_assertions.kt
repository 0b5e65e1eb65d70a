package tech.callabex

import assertk.Assert
import assertk.fail
import assertk.assertions.support.fail

/**
 * Asserts that the actual is a [Left].
 *
 */
fun Assert<Either<*, *>>.isLeft() = given { actual ->
  if (actual.isRight()) fail("Expected a Left but was a Right")
}

/**
 * Asserts that the actual is a [Left] with the given [expected] value.
 *
 * @param expected the expected [Left] value
 */
infix fun <L, R> Assert<Either<L, R>>.isLeft(expected: L) = given { actual ->
  when (actual) {
    is Left -> if (actual.left != expected) fail(expected, actual.left)
    is Right -> fail("Expected a Left but was a Right", expected)
  }
}

/**
 * Asserts that the actual is a [Right].
 *
 */
fun Assert<Either<*, *>>.isRight() = given { actual ->
  if (actual.isLeft()) fail("Expected a Right but was a Left")
}

/**
 * Asserts that the actual is a [Right] with the given [expected] value.
 *
 * @param expected the expected [Right] value
 */
infix fun <L, R> Assert<Either<L, R>>.isRight(expected: R) = given { actual ->
  when (actual) {
    is Left -> fail("Expected a Right but was a Left", expected)
    is Right -> if (actual.right != expected) fail(expected, actual.right)
  }
}
