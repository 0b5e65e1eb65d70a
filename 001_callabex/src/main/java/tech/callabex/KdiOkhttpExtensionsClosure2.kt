/*
 * When invoked, builds a message naming the descriptor whose component retrieval is being
 * attempted.
 */
package tech.callabex

import tech.callabex.kdi.data_structure.Descriptor

class KdiOkhttpExtensionsClosure2(private val descriptor: Descriptor) : () -> String {
    override fun invoke(): String {
        return "Attempting retrieval of component with descriptor: $descriptor"
    }
}
