/*
 * Supplies a read-only delegate that picks a JsonNodeParsers parser from the requested KClass and
 * reads the field named after the property on first access, returning the parsed value or throwing
 * JsonNodeExtensionsException with context that names the owning class and property.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok
import tech.callabex.kata.result.context

class PropertyNameTypeParserDelegateProvider(
  private val node: JsonNode,
  private val klass: KClass<*>,
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>> {

  override operator fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>,
  ): ReadOnlyProperty<Any?, Any?> {
    val nav = Path(property.name)

    val typeParser: ContextualParser<JsonNode, Any?> =
      when (klass) {
        // Classes are matched by equality, so a subtype such as ObjectNode matches no case here
        // and falls to the unsupported-type branch.
        JsonNode::class -> JsonNodeParsers.identity
        String::class -> JsonNodeParsers.string
        Byte::class -> JsonNodeParsers.byte
        UByte::class -> JsonNodeParsers.uByte
        Short::class -> JsonNodeParsers.short
        UShort::class -> JsonNodeParsers.uShort
        Int::class -> JsonNodeParsers.int
        UInt::class -> JsonNodeParsers.uInt
        Long::class -> JsonNodeParsers.long
        ULong::class -> JsonNodeParsers.uLong
        Float::class -> JsonNodeParsers.float
        Double::class -> JsonNodeParsers.double
        Boolean::class -> JsonNodeParsers.boolean
        Char::class -> JsonNodeParsers.char
        BigInteger::class -> JsonNodeParsers.bigInteger
        BigDecimal::class -> JsonNodeParsers.bigDecimal
        else -> jsonNodeParser(JsonNodeParsersUnsupportedTypeClosure(klass))
      }

    val parser = typeParser.propertyCheckerInterceptor()
    // The value is parsed once, on first access, and then cached.
    val supplier = lazy {
      // Parsing runs inside the lazy initializer, so a bad value fails on the first read rather
      // than at declaration; because the initializer throws, lazy stores nothing and a later read
      // parses again. A null thisRef is reported as anonymous-type.
      ReadOnlyProperty<Any?, Any?> { thisRef, property ->
          when (val parserRes = parser(nav(node), thisRef, property)) {
            is Ok -> parserRes.value
            is Err ->
              throw JsonNodeExtensionsException(
                parserRes.context(
                  "Attempting to set value for ${thisRef?.let { it::class.qualifiedName } ?: "anonymous-type"}.${property.name}"
                )
              )
          }
        }
        .getValue(thisRef, property)
    }
    return ReadOnlyProperty { _, _ -> supplier.value }
  }
}
