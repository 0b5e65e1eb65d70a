/*
 * Reads a JsonNode as UShort: int nodes in 0..65535 pass, and shortValue then toUShort keeps the
 * bits, so 40000 stays 40000.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersUShortClosure : (ResDsl, JsonNode) -> UShort {
  override fun invoke(dsl: ResDsl, node: JsonNode): UShort = node
    .takeIf{ it.isInt && it.intValue() in 0..UShort.MAX_VALUE.toInt() }
    ?.shortValue()?.toUShort()
  ?: dsl.err("cannot parse JsonNode into UShort")
}
