/*
 * Turns a Jackson JsonNode into a source of Kotlin property delegates, so that a property declared
 * with `by node(...)` reads its value from the tree. Each invoke overload chooses where the value
 * is found: a JsonNav, a string wrapped in Path, or neither. It also chooses how the value is
 * produced: a given parser, a nullable parser, a parser picked from the reified property type, or
 * a konstructor lambda run on the node. The nav and path overloads wrap their parser with
 * propertyCheckerInterceptor() and pass it, with the location and the receiver node, to a matching
 * delegate provider.
 */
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
    // The provider runs when the property is bound and captures thisRef and property then, so the
    // returned delegate's getValue ignores whatever receiver and property it is later called with.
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

  /**
   * The trailing cast is unchecked. Generic erasure lets the provider pass as one with an Any
   * receiver.
   */
  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav, parser: ContextualParser<JsonNode, V>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    NavParserDelegateProvider(parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  /**
   * This overload differs from the one above only in V versus V?, which erase to the same JVM
   * signature, so it needs its own JVM name to avoid a clash.
   */
  @JvmName("invoke_jsonnav")
  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav, parser: ContextualParser<JsonNode, V?>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val checked =
      parser
        .propertyCheckerInterceptor()
    return NavNullableParserDelegateProvider(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    // Picks a parser from the reified type at the call site. For example, `val n: Long by
    // node(nav)` makes V Long and selects JsonNodeParsers.long. The KClass is compared exactly, so
    // a property typed as a JsonNode subclass falls to the else branch.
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
        else -> jsonNodeParser(JsonNodeParsersUnsupportedTypeClosure(V::class))
      } as ContextualParser<JsonNode, V>
    val checked =
      nodeParser
        .propertyCheckerInterceptor()
    return NavTypeParserDelegateProvider(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  /**
   * Fixes the JVM method name as invoke for this overload.
   */
  @JvmName("invoke")
  inline operator fun <reified V : Any> JsonNode.invoke(
    nav: JsonNav, noinline konstructor: JsonNode.() -> V,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    // konstructor is noinline because it is stored in the parser object rather than called inside
    // this inline body.
    val parser = NavKonstructorParser<JsonNode, V>(konstructor)
    val checked =
      parser
        .propertyCheckerInterceptor()
    return NavKonstructorDelegateProvider(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String, parser: ContextualParser<JsonNode, V>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    // The string becomes a new Path each time this overload runs, which is once per delegated
    // property.
    val nav = Path(path)
    return PathParserDelegateProvider(parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  /**
   * Same erasure clash as the nullable JsonNav overload, so it gets a distinct JVM name.
   */
  @JvmName("invoke_string")
  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String, parser: ContextualParser<JsonNode, V?>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nav =
      Path(path)
    return PathNullableParserDelegateProvider<Any, V?>(parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nav = Path(path)
    // Uses the same type table as the JsonNav overload without a parser. A type added to one table
    // must also be added to the other, or the two forms will resolve it differently.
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
        else -> jsonNodeParser(JsonNodeParsersUnsupportedTypeClosure(V::class))
      } as ContextualParser<JsonNode, V>
    val checked =
      nodeParser
        .propertyCheckerInterceptor()
    return PathTypeParserDelegateProvider(checked, nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  inline operator fun <reified V : Any> JsonNode.invoke(
    path: String,
    noinline konstructor: JsonNode.() -> V,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> {
    val nav = Path(path)
    // As with the JsonNav form, the lambda is kept in a parser object, so it cannot be inlined.
    val parser = PathKonstructorParser<JsonNode, V>(konstructor)
    return PathKonstructorDelegateProvider(
      parser.propertyCheckerInterceptor(), nav, this) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
  }

  /**
   * No nav or path is given, so the provider gets only the node and the checked parser.
   */
  inline operator fun <reified V : Any> JsonNode.invoke(
    parser: ContextualParser<JsonNode, V>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    PropertyNameParserDelegateProvider(this, parser.propertyCheckerInterceptor()) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  /**
   * Shares its erased signature with the overload above, hence the separate JVM name.
   */
  @JvmName("invoke_property")
  inline operator fun <reified V : Any> JsonNode.invoke(
    parser: ContextualParser<JsonNode, V?>,
  ): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    PropertyNameNullableParserDelegateProvider(this, parser) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  /**
   * Hands V::class to the provider instead of choosing a parser from the table here.
   */
  inline operator fun <reified V : Any> JsonNode.invoke():
      PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    PropertyNameTypeParserDelegateProvider(this, V::class) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>

  /**
   * konstructor is passed to the provider unwrapped, as a receiver lambda on JsonNode.
   */
  inline operator fun <reified V : Any> JsonNode.invoke(noinline konstructor: JsonNode.() -> V)
      : PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>> =
    PropertyNameKonstructorDelegateProvider(this, konstructor) as PropertyDelegateProvider<Any, ReadOnlyProperty<Any, V>>
}
