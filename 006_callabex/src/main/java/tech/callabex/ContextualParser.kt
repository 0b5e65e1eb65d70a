package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Res

interface ContextualParser<SRC : JsonNode, V> : (SRC, Any, KProperty<*>) -> Res<V>
