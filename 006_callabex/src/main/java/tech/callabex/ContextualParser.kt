/*
 * Parses a JSON node, given any context value and target property, into a Res result.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Res

fun interface ContextualParser<in SRC : JsonNode?, out V> : (SRC, Any?, KProperty<*>) -> Res<V>
