/*
 * A deserialize error that wraps a Throwable and fixes its type argument to Nothing.
 */
package tech.callabex

data class InstantiationError(val exception: Throwable): DeserializeError<Nothing>()
