/*
 * Read-only delegate yielding its lazy supplier's value, cast unchecked to V; the supplier runs
 * once, on first read.
 */
package tech.callabex

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class NavNullableLazyValueDelegate<T, V>(
        private val supplier: Lazy<Any?>) : ReadOnlyProperty<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V = supplier.value as V
}
