/*
 * Reads a JsonNode as Long, accepting int- or long-typed nodes, so an int node 5 widens to 5L.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersLongClosure : (ResDsl, JsonNode) -> Long {
  override fun invoke(dsl: ResDsl, node: JsonNode): Long = node
    .takeIf{ it.isInt || it.isLong }
    ?.longValue()
  ?: dsl.err("cannot parse JsonNode into Long")
}
