package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * [PropertyDelegateProvider] that navigates [node] to the child named after the delegating property and builds
 * the property's value from it with [konstructor].
 */
class PropertyNameKonstructorDelegateProvider(
    private val node: JsonNode,
    private val konstructor: (JsonNode) -> Any?
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>> {

    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): ReadOnlyProperty<Any?, Any?> {
        // The property name becomes the path, so a property named address reads the node's
        // "address" child.
        val path = Path(property.name)
        val parser = PropertyNameKonstructorParser(konstructor).propertyCheckerInterceptor()
        // The same thisRef and property are handed on, so error messages name this property.
        return JsonNodeNavDelegateProvider(parser, path, node)
            .provideDelegate(thisRef, property)
    }
}
