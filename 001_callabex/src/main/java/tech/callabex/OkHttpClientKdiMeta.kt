/*
 * Describes one named OkHttpClient definition: a name, a tag derived from it, and a suspend
 * ScopeDsl block yielding the builder modifier. The companion invoke creates the Impl data class.
 * Delegate forwards every member to a wrapped instance.
 */
package tech.callabex

import tech.callabex.kdi.dsl.ScopeDsl

interface OkHttpClientKdiMeta {
    val name: String
    /**
     * For example, name "api" gives tag "api-okhttpclient".
     */
    val tag: String get() = "$name-okhttpclient"
    val block: suspend ScopeDsl.() -> OkHttpClientBuilderModifier

    companion object {
        operator fun invoke(
            name: String,
            block: suspend ScopeDsl.() -> OkHttpClientBuilderModifier
        ): OkHttpClientKdiMeta {
            return Impl(name, block)
        }
    }

    data class Impl(
        override val name: String,
        override val block: suspend ScopeDsl.() -> OkHttpClientBuilderModifier
    ) : OkHttpClientKdiMeta

    interface Delegate : OkHttpClientKdiMeta {
        val okHttpClientKdiMeta: OkHttpClientKdiMeta

        override val name: String get() = okHttpClientKdiMeta.name
        /**
         * Forwarding tag keeps any custom tag of the wrapped instance instead of rederiving it
         * from name.
         */
        override val tag: String get() = okHttpClientKdiMeta.tag
        override val block get() = okHttpClientKdiMeta.block
    }
}
