/*
 * Gives each delegated property a NavTypeLazyValueDelegate over lazy(NavTypeParsedValueSupplier),
 * so parsing waits for the first read and a successful value is reused.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class NavTypeParserDelegateProvider(
    private val parser: ContextualParser<JsonNode?, Any?>,
    private val nav: JsonNav,
    private val node: JsonNode
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>> {
    /**
     * lazy with no mode argument is synchronized, so concurrent first reads parse once.
     */
    override operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): ReadOnlyProperty<Any?, Any?> = NavTypeLazyValueDelegate<Any?, Any?>(
        lazy<Any?>(NavTypeParsedValueSupplier(thisRef, property, parser, nav, node))
    )
}
