/*
 * Tag, name and builder modifier for one client; equality compares all three.
 */
package tech.callabex

data class OkHttpClientKdiFactory(
    val tag: Any,
    val name: String,
    val modifier: OkHttpClientBuilderModifier
)
