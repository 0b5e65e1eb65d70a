package tech.callabex

data class InstantiationError(val exception: Exception): DeserializeError()
