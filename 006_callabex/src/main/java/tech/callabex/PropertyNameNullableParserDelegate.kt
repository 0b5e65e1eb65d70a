/*
 * Resolves a property by running the parser on what nav picks out of node, returning the parsed
 * value or raising a JsonNodeExtensionsException naming owner and property.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.context

class PropertyNameNullableParserDelegate<PRNT, V>(
    private val parser: ContextualParser<JsonNode?, V>,
    private val nav: JsonNav,
    private val node: JsonNode,
) : ReadOnlyProperty<PRNT, V> {

  override fun getValue(thisRef: PRNT, property: KProperty<*>): V {
    // No caching here, so each read repeats the navigation and the parse.
    val res = parser(nav(node), thisRef, property)
    return when (res) {
      is Ok -> res.value
      is Err -> {
        // A null thisRef becomes anonymous-type in the error text.
        val className = thisRef?.let { it::class }?.qualifiedName ?: "anonymous-type"
        throw JsonNodeExtensionsException(res.context("Attempting to set value for $className.${property.name}"))
      }
    }
  }
}
