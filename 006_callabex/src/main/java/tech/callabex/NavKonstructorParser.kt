/*
 * Wraps a konstructor function as a ContextualParser, running it on the node inside a res block
 * and tagging a caught failure with context instead of letting it escape.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Res
import tech.callabex.kata.result.res

class NavKonstructorParser<SRC : JsonNode, V>(
    private val konstructor: (JsonNode) -> V,
) : ContextualParser<JsonNode, V> {

  /**
   * Only the node reaches konstructor; ref and property go unused.
   */
  override operator fun invoke(node: JsonNode, ref: Any?, property: KProperty<*>): Res<V> =
      res {
        // V is not reified here, so the message names Object
        catch { konstructor(node) }.context { "Error calling konstructor for type ${Any::class.java}" }
      }
}
