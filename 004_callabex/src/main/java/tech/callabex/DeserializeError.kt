/*
 * Sealed root of the failures deserialize returns, generic in the parser error.
 */
package tech.callabex

sealed class DeserializeError<out E>
