/*
 * Reads a property by applying the parser to the node that the navigator selects from the stored
 * root, and throws when parsing fails.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.context

class NavNullableParsedValueDelegate<T, V>(private val parser: ContextualParser<JsonNode?, Any?>,
                                 private val nav: JsonNav,
                                 private val node: JsonNode)
    : ReadOnlyProperty<Any?, V> {
    /**
     * Nothing is cached here, so each call parses again. An Err is wrapped with context such as
     * "Attempting to set value for a.B.c". "anonymous-type" takes the class's place when thisRef
     * is null or its class has no qualified name.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): V =
            when (val outcome = parser(nav(node), thisRef, property)) {
                is Ok -> outcome.value as V
                is Err -> throw JsonNodeExtensionsException(outcome.context(
                        "Attempting to set value for ${
                        thisRef?.let { it::class.qualifiedName } ?: "anonymous-type"}" +
                                ".${property.name}"))
            }
}
