/*
 * Test assertions for KataList, each a single kotlin.test check that calls one KataList query and
 * fails with a message naming what was expected. They keep no state and can run in any order. What
 * counts as empty, nil or cons, and what the index queries return for a missing value, is decided
 * by KataList itself.
 */
package tech.callabex

import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import tech.callabex.kata.list.KataList

fun assertIsEmpty(list: KataList<*>) {
    assertTrue(list.isEmpty(), "Expected KataList to be empty")
}

fun assertIsNil(list: KataList<*>) {
    assertTrue(list.isNil(), "Expected KataList to be nil")
}

fun assertIsNotNil(list: KataList<*>) {
    assertFalse(list.isNil(), "Expected KataList to not be nil")
}

fun assertIsCons(list: KataList<*>) {
    assertTrue(list.isCons(), "Expected KataList to be cons")
}

fun assertIsNotCons(list: KataList<*>) {
    assertFalse(list.isCons(), "Expected KataList to not be cons")
}

fun assertIsNotEmpty(list: KataList<*>) {
    assertFalse(list.isEmpty(), "Expected KataList to not be empty")
}

fun assertSize(expected: Int, list: KataList<*>) {
    assertEquals(expected, list.size(), "Expected KataList to have size of $expected")
}

fun <T> assertHead(expected: T, list: KataList<T>) {
    assertEquals(expected, list.getHead(), "Expected head of KataList to be $expected")
}

/**
 * Compares the whole list returned by getTail with expected through equals, so the result rests on
 * how KataList defines equality.
 */
fun <T> assertTail(expected: KataList<T>, list: KataList<T>) {
    assertEquals(expected, list.getTail(), "Expected tail of KataList to be $expected")
}

fun <T> assertIndexOf(expected: Int, value: T, list: KataList<T>) {
    assertEquals(expected, list.indexOf(value), "Expected index of $value to be $expected")
}

/**
 * Shares its failure message with assertIndexOf and assertIndexOfLast, so a failure does not say
 * which query was checked.
 */
fun <T> assertIndexOfFirst(expected: Int, value: T, list: KataList<T>) {
    assertEquals(expected, list.indexOfFirst(value), "Expected index of $value to be $expected")
}

fun <T> assertIndexOfLast(expected: Int, value: T, list: KataList<T>) {
    assertEquals(expected, list.indexOfLast(value), "Expected index of $value to be $expected")
}
