/*
 * Serves as the parser for a type with no built-in reader: every node fails with an error naming
 * klass and suggesting a custom KonfigDecoder.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import tech.callabex.kata.result.ResDsl
import kotlin.reflect.KClass

class JsonNodeParsersUnsupportedTypeClosure(
  private val klass: KClass<*>
): (ResDsl, JsonNode) -> Nothing {
  override fun invoke(dsl: ResDsl, node: JsonNode): Nothing = dsl.err("cannot decode String into type: ${klass.qualifiedName}.  Consider using a custom KonfigDecoder")
}
