/*
 * Turns Jackson JsonNode values into Kotlin and Java values through ContextualParser instances
 * built by jsonNodeParser. Each fixed member checks the node's kind, and for Byte also its range,
 * before reading it. When the check fails, it calls err with a message. The parser function maps a
 * reified type to one of these members, and enum builds a parser that looks up a constant by the
 * node's text.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import java.math.BigDecimal
import java.math.BigInteger
import tech.callabex.kata.result.CatchRes
import tech.callabex.kata.result.caught
import tech.callabex.kata.result.value

object JsonNodeParsers {
    val identity = jsonNodeParser { it }
    val string: ContextualParser<JsonNode, String> = jsonNodeParser(JsonNodeParsersStringClosure)
    /**
     * Only int nodes in -128..127 pass, so 200 or a long node fails instead of wrapping around.
     */
    val byte = jsonNodeParser { node ->
        node.takeIf { it.isInt && it.intValue() in Byte.MIN_VALUE..Byte.MAX_VALUE }?.intValue()?.toByte() ?: err("cannot parse JsonNode into Byte")
    }
    val uByte: ContextualParser<JsonNode, UByte> = jsonNodeParser(JsonNodeParsersUByteClosure)
    val short: ContextualParser<JsonNode, Short> = jsonNodeParser(JsonNodeParsersShortClosure)
    val uShort: ContextualParser<JsonNode, UShort> = jsonNodeParser(JsonNodeParsersUShortClosure)
    val int: ContextualParser<JsonNode, Int> = jsonNodeParser(JsonNodeParsersIntClosure)
    val uInt: ContextualParser<JsonNode, UInt> = jsonNodeParser(JsonNodeParsersUIntClosure)
    val long: ContextualParser<JsonNode, Long> = jsonNodeParser(JsonNodeParsersLongClosure)
    val uLong: ContextualParser<JsonNode, ULong> = jsonNodeParser(JsonNodeParsersULongClosure)
    /**
     * Any floating-point node is accepted and read with floatValue, so a double node is narrowed
     * to Float precision.
     */
    val float = jsonNodeParser { node ->
        (node.takeIf { it.isFloatingPointNumber } ?: err("cannot parse JsonNode into Float")).floatValue()
    }
    val double = jsonNodeParser { node ->
        (node.takeIf { it.isDouble } ?: err("cannot parse JsonNode into Double")).doubleValue()
    }
    val boolean = jsonNodeParser { node ->
        (node.takeIf { it.isBoolean } ?: err("cannot parse JsonNode into Boolean")).booleanValue()
    }
    /**
     * Reads only the first character of the text and ignores the rest.
     */
    val char = jsonNodeParser { node ->
        (node.takeIf { it.isTextual } ?: err("cannot parse JsonNode into Char")).textValue()[0]
    }
    val bigInteger = jsonNodeParser { node ->
        (node.takeIf { it.isIntegralNumber } ?: err("cannot parse JsonNode into BigInteger")).bigIntegerValue()
    }
    /**
     * Any numeric node, integral or not, is accepted and read with decimalValue.
     */
    val bigDecimal = jsonNodeParser { node ->
        (node.takeIf { it.isNumber } ?: err("cannot parse JsonNode into BigDecimal")).decimalValue()
    }

    // Prebuilt parser for known types, otherwise a parser built from V's class
    inline fun <reified V> parser(): ContextualParser<JsonNode, V> = when (V::class) {
        // Each unchecked cast matches the class tested in its branch. V must be reified so
        // V::class can be compared at the call site, and a class with no branch still gets a
        // parser built from that class.
        JsonNode::class -> identity as ContextualParser<JsonNode, V>
        String::class -> string as ContextualParser<JsonNode, V>
        Byte::class -> byte as ContextualParser<JsonNode, V>
        UByte::class -> uByte as ContextualParser<JsonNode, V>
        Short::class -> short as ContextualParser<JsonNode, V>
        UShort::class -> uShort as ContextualParser<JsonNode, V>
        Int::class -> int as ContextualParser<JsonNode, V>
        UInt::class -> uInt as ContextualParser<JsonNode, V>
        Long::class -> long as ContextualParser<JsonNode, V>
        ULong::class -> uLong as ContextualParser<JsonNode, V>
        Float::class -> float as ContextualParser<JsonNode, V>
        Double::class -> double as ContextualParser<JsonNode, V>
        Boolean::class -> boolean as ContextualParser<JsonNode, V>
        Char::class -> char as ContextualParser<JsonNode, V>
        BigInteger::class -> bigInteger as ContextualParser<JsonNode, V>
        BigDecimal::class -> bigDecimal as ContextualParser<JsonNode, V>
        else -> jsonNodeParser(JsonNodeParsersUnsupportedTypeClosure(V::class))
    }

    /**
     * T must be a subtype of V, so the constant found in V is cast to T.
     */
    inline fun <reified V : Enum<V>, reified T : V> enum(): ContextualParser<JsonNode, T> = jsonNodeParser { node ->
        val text = node.takeIf { it.isTextual }?.textValue()
            ?: err("cannot parse JsonNode with no text value into enum ${V::class.qualifiedName}")
        // enumValueOf throws when the text names no constant of V, for example on a case mismatch.
        // The exception is kept in the result instead of propagating.
        val res = try {
            CatchRes.value(enumValueOf<V>(text) as T)
        } catch (thrown: Exception) {
            CatchRes.caught(thrown)
        }
        // The result is passed to context together with a message naming the enum class.
        context(res) { "cannot parse JsonNode into enum ${V::class.qualifiedName}" }
    }
}
