/*
 * Gives each property declared with it a delegate that parses only on first read: a lazy wraps a
 * NavKonstructorParsedValueSupplier, and NavKonstructorLazyValueDelegate returns that lazy's
 * value.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class NavKonstructorDelegateProvider(
    private val parser: ContextualParser<JsonNode?, Any?>,
    private val nav: JsonNav,
    private val node: JsonNode
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>> {
    /**
     * Runs once per declaration, so thisRef and property are captured now, not at read time.
     */
    override operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): ReadOnlyProperty<Any?, Any?> = NavKonstructorLazyValueDelegate<Any?, Any?>(
        lazy<Any?>(NavKonstructorParsedValueSupplier(thisRef, property, parser, nav, node))
    )
}
