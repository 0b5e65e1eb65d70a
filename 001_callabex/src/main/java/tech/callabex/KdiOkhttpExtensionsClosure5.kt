/*
 * Wraps an already built message so it can be passed where a () -> String is expected.
 */
package tech.callabex

class KdiOkhttpExtensionsClosure5(private val msg: String) : () -> String {
    override fun invoke(): String {
        return msg
    }
}
