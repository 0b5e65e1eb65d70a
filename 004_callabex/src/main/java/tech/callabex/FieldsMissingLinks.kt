/*
 * A build error that carries the names of fields without links.
 */
package tech.callabex

data class FieldsMissingLinks(val fields: List<String>): DeserializerBuildError()
