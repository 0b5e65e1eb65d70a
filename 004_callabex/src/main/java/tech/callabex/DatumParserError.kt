/*
 * Carries a field parser's own error value as a deserialization failure.
 */
package tech.callabex

data class DatumParserError<E>(val error: E) : DeserializeError<E>()
