/*
 * Reads a JsonNode as Int, accepting only int-typed nodes and reporting anything else through
 * dsl.err.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersIntClosure : (ResDsl, JsonNode) -> Int {
  override fun invoke(dsl: ResDsl, node: JsonNode): Int = node
    .takeIf{ it.isInt }
    ?.intValue()
  ?: dsl.err("cannot parse JsonNode into Int")
}
