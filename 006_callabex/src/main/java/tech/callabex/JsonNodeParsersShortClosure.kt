package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersShortClosure : (ResDsl, JsonNode) -> Short {
  override fun invoke(dsl: ResDsl, node: JsonNode): Short = node
    .takeIf{ it.isInt }
    ?.shortValue()
  ?: dsl.err("cannot parse JsonNode into Short")
}
