/*
 * When invoked, returns a message saying the component for the held descriptor could not be
 * retrieved.
 */
package tech.callabex

import tech.callabex.kdi.data_structure.Descriptor

class KdiOkhttpExtensionsClosure4(private val descriptor: Descriptor) : () -> String {
    override fun invoke(): String {
        return "Unable to retrieve component with descriptor: $descriptor"
    }
}
