package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Res

class PropertyDelegationSamITechCallabexContextualParserClosure0<SRC : JsonNode?, V>(
    private val function: (SRC, Any?, KProperty<*>) -> Res<V>,
) : ContextualParser<SRC, V> {
    override fun invoke(src: SRC, thisRef: Any?, property: KProperty<*>): Res<V> = function(src, thisRef, property)
}
