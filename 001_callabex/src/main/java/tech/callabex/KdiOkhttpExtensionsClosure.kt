/*
 * Supplies, only when invoked, a fixed message about accessing the Kdi reference.
 */
package tech.callabex

object KdiOkhttpExtensionsClosure : () -> String {
    override fun invoke(): String {
        return "Accessing reference to Kdi"
    }
}
