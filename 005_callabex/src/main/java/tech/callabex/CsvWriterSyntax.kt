/*
 * Collects columns by name in declaration order; reusing a name replaces the earlier column but
 * keeps its position.
 */
package tech.callabex

import kotlin.reflect.KProperty1

class CsvWriterSyntax<D> {
  val meta = mutableMapOf<String, ColumnMetaData<D>>()
  fun string(name: String, field: KProperty1<D, String>) {
    meta[name] = ColumnMetaData(field, { it as String })
  }

  fun int_(name: String, field: KProperty1<D, Int>) {
    meta[name] = ColumnMetaData(field, {(it as Number).toInt().toString()})
  }
}
