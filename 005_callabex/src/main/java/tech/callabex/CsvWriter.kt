/*
 * Holds the column metadata, keyed by header name, that writeToString walks.
 */
package tech.callabex

class CsvWriter<D>(
    val meta: Map<String, ColumnMetaData<D>>,
)
