/*
 * Lazy initializer body: each invocation builds a PathTypeParsedValueDelegate from the stored
 * parser, navigator and root, then reads the captured property, so parse exceptions propagate.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.reflect.KProperty

class PathTypeParsedValueSupplier(
        private val thisRef: Any?,
        private val property: KProperty<*>,
        private val parser: ContextualParser<JsonNode?, Any?>,
        private val nav: JsonNav,
        private val node: JsonNode) : () -> Any? {
    override operator fun invoke(): Any? =
            PathTypeParsedValueDelegate<Any?, Any?>(
                    parser,
                    nav,
                    node
            ).getValue(thisRef, property)
}
