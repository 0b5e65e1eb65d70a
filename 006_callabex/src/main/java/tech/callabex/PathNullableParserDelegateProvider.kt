/*
 * Supplies a per-property delegate that parses the node reached through nav and caches the
 * outcome. provideDelegate runs once per declared property: it builds an uncached reader, wraps
 * one call of it in a lazy, and returns a delegate that only reads that lazy.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.context

class PathNullableParserDelegateProvider<NODE, V>(
    private val parser: ContextualParser<JsonNode?, V>,
    private val nav: JsonNav,
    private val node: JsonNode,
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<NODE, V>> {

  /**
   * The thisRef and property given here are the ones the parser sees, not those passed to later
   * reads.
   */
  override fun provideDelegate(thisRef: Any?, property: KProperty<*>): ReadOnlyProperty<NODE, V> {
    val delegate = object : ReadOnlyProperty<Any?, V> {
      override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        // Failures become JsonNodeExtensionsException carrying the owner class and property name.
        val res = parser(nav(node), thisRef, property)
        return when (res) {
          is Ok -> res.value
          is Err -> {
            val className = thisRef?.let { it::class }?.qualifiedName ?: "anonymous-type"
            throw JsonNodeExtensionsException(res.context("Attempting to set value for $className.${property.name}"))
          }
        }
      }
    }

    // The value is parsed once, on first access, and then reused
    return lazy { delegate.getValue(thisRef, property) }
        .let { supplier ->

          object : ReadOnlyProperty<NODE, V> {
            // Arguments are ignored; an exception thrown by the lazy leaves it unset, so the next
            // read parses again.
            override fun getValue(thisRef: NODE, property: KProperty<*>): V {
              return supplier.value
            }
          }
        }

  }
}
