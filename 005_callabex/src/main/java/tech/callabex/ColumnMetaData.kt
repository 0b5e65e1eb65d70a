/*
 * Pairs a property of D with a function that turns its value into text.
 */
package tech.callabex

import kotlin.reflect.KProperty1

data class ColumnMetaData<D>(
    val field: KProperty1<D, *>,
    val serializer: (Any?) -> String,
)
