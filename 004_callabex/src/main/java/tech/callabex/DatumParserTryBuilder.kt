/*
 * Holds a parser until handler supplies the exception fallback for it.
 */
package tech.callabex

data class DatumParserTryBuilder<out E, out A>(val parser: Parser<E, A>)
