/*
 * Captures standard output while main runs and expects exactly "Hello, World" plus a line
 * separator; finally restores System.out even if main throws.
 */
package tech.callabex

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals

class HelloTest {
    @Test
    fun mainPrintsHelloWorld() {
        val out = ByteArrayOutputStream()
        val original = System.out
        System.setOut(PrintStream(out, true))
        try {
            main(arrayOf())
        } finally {
            System.setOut(original)
        }
        assertEquals("Hello, World" + System.lineSeparator(), out.toString())
    }
}
