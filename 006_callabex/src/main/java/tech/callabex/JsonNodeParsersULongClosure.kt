/*
 * Reads a JsonNode as ULong from non-negative int or long nodes, so no result ever exceeds
 * Long.MAX_VALUE.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersULongClosure : (ResDsl, JsonNode) -> ULong {
  override fun invoke(dsl: ResDsl, node: JsonNode): ULong = node
    .takeIf{ (it.isInt || it.isLong) && it.longValue() >= 0 }
    ?.longValue()?.toULong()
  ?: dsl.err("cannot parse JsonNode into ULong")
}
