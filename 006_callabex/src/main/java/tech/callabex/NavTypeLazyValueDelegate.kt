package tech.callabex

import kotlin.Lazy
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Parsing is deferred until the property is first read.
internal class NavTypeLazyValueDelegate<T, V>(private val supplier: Lazy<Any?>) : ReadOnlyProperty<T, V> {
    /**
     * The cast to V is unchecked at runtime, so a mismatched value is not caught here.
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): V = supplier.value as V
}
