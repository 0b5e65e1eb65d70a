/*
 * Turns a constructor function into a ContextualParser: konstructor's outcome on the node is
 * recorded as CatchRes, ResDsl.instance.context attaches KonstructorErrorMessage, and the result
 * is wrapped in Res.ok.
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

class PathKonstructorParser<SRC : JsonNode, V>(private val konstructor: (JsonNode) -> V) : ContextualParser<JsonNode, V> {
    // Runs the constructor on the node; anything it throws becomes an error result instead of escaping.
    override operator fun invoke(node: JsonNode, thisRef: Any?, property: KProperty<*>): Res<V> =
        try {
            // Kept apart from the outer try so konstructor's own exceptions land in CatchRes, not
            // the outer handlers.
            val caught: CatchRes<V> = try {
                CatchRes.value(konstructor(node))
            } catch (thrown: Exception) {
                CatchRes.caught(thrown)
            }
            Res.ok(ResDsl.instance.context(caught, KonstructorErrorMessage()))
        } catch (exc: ErrException) {
            // An ErrException from the context step returns its carried err; other Exceptions
            // become UncaughtThrown. An Error still propagates.
            exc.err
        } catch (uncaught: Exception) {
            UncaughtThrown(uncaught)
        }
}
