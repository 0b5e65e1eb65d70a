/*
 * At delegation time, captures the receiver and property and returns a PathLazyValueDelegate over
 * a synchronized lazy, so parsing happens on first read and its result is reused.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PathParserDelegateProvider(private val parser: ContextualParser<JsonNode?, Any?>,
                              private val nav: JsonNav,
                              private val node: JsonNode
)
    : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>>
{
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>)
            : ReadOnlyProperty<Any?, Any?> =
            PathLazyValueDelegate(lazy(PathParsedValueSupplier(thisRef, property, parser, nav, node)))
}
