/*
 * When invoked, returns a message saying the component for the held descriptor was retrieved.
 */
package tech.callabex

import tech.callabex.kdi.data_structure.Descriptor

class KdiOkhttpExtensionsClosure3(private val descriptor: Descriptor) : () -> String {
    override fun invoke(): String {
        return "Retrieved component with descriptor: $descriptor"
    }
}
