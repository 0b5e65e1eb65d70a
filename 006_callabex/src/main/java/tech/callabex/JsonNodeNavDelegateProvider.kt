package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.context

/**
 * [PropertyDelegateProvider] that uses [nav] to navigate [node] and then [parser] to create the property's value
 * from the resulting JsonNode. The value is computed lazily on first access; a failed parse throws a
 * [JsonNodeExtensionsException] naming the owning class and property.
 */
class JsonNodeNavDelegateProvider(
    private val parser: ContextualParser<JsonNode?, Any?>,
    private val nav: JsonNav,
    private val node: JsonNode
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>> {

    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): ReadOnlyProperty<Any?, Any?> {
        // The parse runs once, on first read, and its value is cached. If it throws, nothing is
        // cached and the next read parses again.
        val supplier = lazy {
            object : ReadOnlyProperty<Any?, Any?> {
                override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
                    // This uses the thisRef and property captured when the delegate was provided,
                    // not those of the later read.
                    return when (val outcome = parser(nav(node), thisRef, property)) {
                        is Ok -> outcome.value
                        is Err -> {
                            // thisRef is null for local or top-level properties.
                            val className = thisRef?.let { it::class.qualifiedName } ?: "anonymous-type"
                            throw JsonNodeExtensionsException(
                                context(outcome, "Attempting to set value for $className.${property.name}")
                            )
                        }
                    }
                }
            }.getValue(thisRef, property)
        }
        return object : ReadOnlyProperty<Any?, Any?> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
                return supplier.value
            }
        }
    }
}
