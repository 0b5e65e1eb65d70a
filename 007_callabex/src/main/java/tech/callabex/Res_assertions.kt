/*
 * Test assertions for Res results. The first four check only whether a value is an Err or an Ok,
 * and the last two also compare its contents.
 */
package tech.callabex

import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.test.fail
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.Res

fun assertIsErr(actual: Res<*>) {
    assertTrue(actual is Err, "expected to be Err")
}

fun assertIsNotErr(actual: Res<*>) {
    assertTrue(actual !is Err, "expected to not be Err")
}

fun assertIsOk(actual: Res<*>) {
    assertTrue(actual is Ok<*>, "expected to be Ok")
}

fun assertIsNotOk(actual: Res<*>) {
    assertTrue(actual !is Ok<*>, "expected to not be Ok")
}

/**
 * Compares the whole Err object with expected, while assertOk compares only the value held inside
 * an Ok.
 */
fun assertErr(expected: Err, actual: Res<*>) {
    when (actual) {
        is Err -> assertEquals(expected, actual, "expected an Err to be equal to $expected")
        is Ok<*> -> fail("expected an Err to be equal to $expected")
    }
}

fun <R> assertOk(expected: R, actual: Res<R>) {
    when(actual) {
        is Err -> fail("expected an Ok to be equal to $expected")
        is Ok<*> -> assertEquals(expected, actual.value, "expected an Ok to be equal to $expected")
    }
}
