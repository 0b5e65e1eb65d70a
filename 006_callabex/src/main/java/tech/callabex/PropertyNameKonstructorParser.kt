/*
 * Adapts a plain construction function into a ContextualParser: the node is cast to SRC and passed
 * to konstructor, any exception it throws is captured and given context, and failures come back
 * from invoke as a result value instead of propagating.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.reflect.KProperty
import tech.callabex.kata.result.CatchRes
import tech.callabex.kata.result.ErrException
import tech.callabex.kata.result.Res
import tech.callabex.kata.result.ResDsl
import tech.callabex.kata.result.UncaughtThrown
import tech.callabex.kata.result.caught
import tech.callabex.kata.result.ok
import tech.callabex.kata.result.value

class PropertyNameKonstructorParser<SRC : JsonNode, V>(
  private val konstructor: (SRC) -> V
) : ContextualParser<JsonNode, V> {

  override operator fun invoke(
    node: JsonNode,
    thisRef: Any?,
    property: KProperty<*>,
  ): Res<V> =
    try {
      with(ResDsl.instance) {
        val constructed =
          try {
            // The cast to SRC is unchecked at runtime because of type erasure.
            CatchRes.value(konstructor(node as SRC))
          } catch (thrown: Exception) {
            CatchRes.caught(thrown)
          }
        Res.ok(constructed.context { "Error calling konstructor for type ${Any::class.java}" })
      }
    } catch (exc: ErrException) {
      exc.err
    } catch (exc: Exception) {
      UncaughtThrown(exc)
    }
}
