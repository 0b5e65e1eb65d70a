/*
 * Reads a JsonNode as String, accepting only textual nodes, so numbers and booleans fail rather
 * than being stringified.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersStringClosure : (ResDsl, JsonNode) -> String {
  override fun invoke(dsl: ResDsl, node: JsonNode): String = node
    .takeIf { it.isTextual }
    ?.textValue()
  ?: dsl.err("JsonNode could not be converted to String")
}
