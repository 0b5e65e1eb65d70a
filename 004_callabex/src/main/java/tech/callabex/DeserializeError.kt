package tech.callabex

sealed class DeserializeError<E>
