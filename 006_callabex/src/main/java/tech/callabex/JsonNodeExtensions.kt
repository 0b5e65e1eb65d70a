package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.jvm.JvmName
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object JsonNodeExtensions {

  // Builds the real delegate only once, on the first read of the property.
  @Suppress("UNCHECKED_CAST")
  @PublishedApi
  internal inline fun <T, V> cached(
    crossinline block: () -> ReadOnlyProperty<in T, out V>,
  ): PropertyDelegateProvider<T, ReadOnlyProperty<T, V>> {
    return PropertyDelegateProvider<T, ReadOnlyProperty<T, V>> { thisRef, property ->
      val supplier = lazy {
        (block() as ReadOnlyProperty<T, V>).getValue(thisRef, property)
      }
      object : ReadOnlyProperty<T, V> {
        override fun getValue(thisRef: T, property: KProperty<*>): V =
          supplier.value
      }
    }
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav, parser: ContextualParser<JsonNode, V>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    JsonNodeExtensionsInvokeInlinedCachedClosure(parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  @JvmName("invoke_jsonnav")
  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav, parser: ContextualParser<JsonNode, V?>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val checked =
      parser
        .propertyCheckerInterceptor()
    return JsonNodeExtensionsInvokeInlinedInvokeClosure(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nodeParser: ContextualParser<JsonNode, V> =
      when (V::class) {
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
        else -> jsonNodeParser(JsonNodeParsersParserClosure(V::class))
      } as ContextualParser<JsonNode, V>
    val checked =
      nodeParser
        .propertyCheckerInterceptor()
    return JsonNodeExtensionsInvokeInlinedInvokeJsonnavClosure(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  @JvmName("invoke")
  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav, noinline konstructor: JsonNode.() -> V,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val parser = JsonNodeExtensionsInvokeClosure2<JsonNode, V>(konstructor)
    val checked =
      parser
        .propertyCheckerInterceptor()
    return JsonNodeExtensionsInvokeInlinedInvokeJsonnavClosure2(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String, parser: ContextualParser<JsonNode, V>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nav = Path(path)
    return JsonNodeExtensionsInvokeInlinedInvokeClosure2(parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  @JvmName("invoke_string")
  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String, parser: ContextualParser<JsonNode, V?>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nav =
      Path(path)
    return JsonNodeExtensionsInvokeInlinedInvokeJsonnavClosure3<Any, V?>(parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nav = Path(path)
    val nodeParser: ContextualParser<JsonNode, V> =
      when (V::class) {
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
        else -> jsonNodeParser(JsonNodeParsersParserClosure(V::class))
      } as ContextualParser<JsonNode, V>
    val checked =
      nodeParser
        .propertyCheckerInterceptor()
    return JsonNodeExtensionsInvokeInlinedInvokeClosure3(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String,
    noinline konstructor: JsonNode.() -> V,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nav = Path(path)
    val parser = JsonNodeExtensionsInvokeInlinedInvokeClosure4<JsonNode, V>(konstructor)
    return JsonNodeExtensionsInvokeInlinedInvokeClosure5(
      parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    parser: ContextualParser<JsonNode, V>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    JsonNodeExtensionsInvokeClosure3(this, parser.propertyCheckerInterceptor()) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  @JvmName("invoke_property")
  inline operator fun <reified V : Any> JsonNode.invoke(
    parser: ContextualParser<JsonNode, V?>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    JsonNodeExtensionsInvokeClosure4(this, parser) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  inline operator fun <reified V : Any> JsonNode.invoke():
      PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    JsonNodeExtensionsInvokeClosure5(this, V::class) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  inline operator fun <reified V : Any> JsonNode.invoke(noinline konstructor: JsonNode.() -> V)
      : PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    JsonNodeExtensionsInvokeClosure6(this, konstructor) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
}
