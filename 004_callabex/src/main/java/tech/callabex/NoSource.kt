/*
 * A deserialize error that carries the link it concerns.
 */
package tech.callabex

data class NoSource(val link: String): DeserializeError<Nothing>()
