package tech.callabex

import tech.callabex.kata.result.Err
import tech.callabex.kata.result.getParts

/**
 * Exception built from an [Err]: its messages are joined with the line separator and its cause, if any,
 * becomes the exception's cause.
 */
class JsonNodeExtensionsException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)

    companion object {
        // Lets callers write JsonNodeExtensionsException(err) as if it were a constructor call.
        operator fun invoke(err: Err): JsonNodeExtensionsException {
            val (messages, cause) = getParts(err)
            val message = messages.joinToString(System.lineSeparator())
            // The two-argument constructor needs a non-null cause, so without one only the message
            // is passed.
            return cause?.let { JsonNodeExtensionsException(message, cause) }
                ?: JsonNodeExtensionsException(message)
        }
    }

}
