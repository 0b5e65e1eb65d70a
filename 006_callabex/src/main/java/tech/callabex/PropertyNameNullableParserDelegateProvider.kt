/*
 * Supplies a read-only delegate that, on first read, parses the JSON field named after the
 * property with the given parser wrapped by propertyCheckerInterceptor.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PropertyNameNullableParserDelegateProvider(
  private val node: JsonNode,
  private val parser: ContextualParser<JsonNode, Any?>,
) : PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, Any?>> {

  override operator fun provideDelegate(
    thisRef: Any?,
    property: KProperty<*>,
  ): ReadOnlyProperty<Any?, Any?> {
    val nav = Path(property.name)

    val stringParser = parser.propertyCheckerInterceptor()

    // The value is parsed once, on first access, and then cached.
    val supplier = lazy {
      PropertyNameNullableParserDelegate<Any?, Any?>(stringParser, nav, node)
        .getValue(thisRef, property)
    }
    // The returned delegate ignores its own arguments and uses the thisRef and property captured
    // when provideDelegate ran.
    return ReadOnlyProperty { _, _ -> supplier.value }
  }
}
