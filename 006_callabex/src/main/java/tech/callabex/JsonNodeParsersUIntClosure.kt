/*
 * Reads a JsonNode as UInt, accepting only non-negative int nodes, so long nodes above
 * Int.MAX_VALUE are rejected.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersUIntClosure : (ResDsl, JsonNode) -> UInt {
  override fun invoke(dsl: ResDsl, node: JsonNode): UInt = node
    .takeIf{ it.isInt && it.intValue() >= 0 }
    ?.intValue()?.toUInt()
  ?: dsl.err("cannot parse JsonNode into UInt")
}
