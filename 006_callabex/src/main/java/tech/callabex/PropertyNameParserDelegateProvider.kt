/*
 * Binds a property to the JSON entry named after it: provideDelegate builds a Path from the
 * property name, and the returned delegate parses the node under that path once, on first read,
 * then keeps the value. Failures surface as JsonNodeExtensionsException carrying the owner class
 * and property name.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.context

class PropertyNameParserDelegateProvider(
        private val node: JsonNode,
        private val parser: ContextualParser<JsonNode?, Any?>,
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>> {
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): ReadOnlyProperty<Any?, Any?> {
        // The lookup key is the Kotlin property name, so renaming the property changes what is
        // read; a property id gives Path("id").
        val nav = Path(property.name)

        val delegate = object : ReadOnlyProperty<Any?, Any?> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
                val res = parser(nav(node), thisRef, property)
                return when (res) {
                    is Ok -> res.value
                    is Err -> {
                        // A null thisRef or a class without a qualified name both give
                        // anonymous-type.
                        val className = thisRef?.let { it::class.qualifiedName } ?: "anonymous-type"
                        throw JsonNodeExtensionsException(res.context("Attempting to set value for ${className}.${property.name}"))
                    }
                }
            }
        }

        // The value is parsed once, on first access, and then reused
        return lazy { delegate.getValue(thisRef, property) }.let { supplier ->
            object : ReadOnlyProperty<Any?, Any?> {
                // The default lazy is synchronized, so concurrent first reads parse once; an
                // exception leaves it unset and the next read retries.
                override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
                    return supplier.value
                }
            }
        }
    }
}
