/*
 * Reads a JsonNode as Short, rejecting int nodes outside the Short range, so 40000 fails instead
 * of wrapping to -25536.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersShortClosure : (ResDsl, JsonNode) -> Short {
  override fun invoke(dsl: ResDsl, node: JsonNode): Short = node
    .takeIf{ it.isInt && it.intValue() in Short.MIN_VALUE..Short.MAX_VALUE }
    ?.shortValue()
  ?: dsl.err("cannot parse JsonNode into Short")
}
