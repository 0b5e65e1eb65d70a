package tech.callabex

class JsonNodeExtensionsInvokeInlinedInvokeClosure4x1 : () -> String {
    override operator fun invoke(): String =
            "Error calling konstructor for type ${Any::class.java}"
}
