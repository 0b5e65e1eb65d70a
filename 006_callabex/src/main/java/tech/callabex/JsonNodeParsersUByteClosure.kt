/*
 * Reads a JsonNode as UByte: int nodes in 0..255 pass, and the Int to Byte to UByte chain keeps
 * the bits, so 200 stays 200.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl

internal object JsonNodeParsersUByteClosure : (ResDsl, JsonNode) -> UByte {
  override fun invoke(dsl: ResDsl, node: JsonNode): UByte = node
    .takeIf{ it.isInt && it.intValue() in 0..UByte.MAX_VALUE.toInt() }
    ?.intValue()?.toByte()?.toUByte()
  ?: dsl.err("cannot parse JsonNode into UByte")
}
