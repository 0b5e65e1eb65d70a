/*
 * Reads a property by running nav on the stored node and giving that result, the owner and the
 * property to parser; Ok yields the value, Err throws JsonNodeExtensionsException.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.context

internal class NavTypeParsedValueDelegate<T, V>(
    private val parser: ContextualParser<JsonNode?, Any?>,
    private val nav: JsonNav,
    private val node: JsonNode
) : ReadOnlyProperty<T, V> {
    /**
     * No caching here, so each call parses anew. For owner com.x.Foo and property bar the message
     * ends com.x.Foo.bar; null or unnamed owner classes give anonymous-type.bar.
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): V =
        when (val result = parser(nav(node), thisRef, property)) {
            is Ok -> result.value as V
            is Err -> throw JsonNodeExtensionsException(
                result.context(
                    "Attempting to set value for " +
                            "${(thisRef?.let { it::class.qualifiedName } ?: "anonymous-type")}" +
                            ".${property.name}"
                )
            )
        }
}
