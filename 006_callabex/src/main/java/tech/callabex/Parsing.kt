/*
 * Builds ContextualParser instances over Jackson nodes, each running its block inside res with the
 * ResDsl as receiver. jsonNodeParser wraps a reader that sees only the node.
 * propertyCheckerInterceptor adapts such a parser to nullable input by checking the target
 * property's declared nullability. contextualParser also hands the block thisRef and the property.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import tech.callabex.kata.result.Res
import tech.callabex.kata.result.ResDsl
import tech.callabex.kata.result.res
import kotlin.reflect.KProperty

inline fun <reified V> contextualParser(
  noinline block: ((
    ResDsl,
    JsonNode?,
    thisRef: Any?,
    KProperty<*>
  ) -> V)
): ContextualParser<JsonNode?, V> =
  object : ContextualParser<JsonNode?, V> {
    override fun invoke(
      src: JsonNode?,
      thisRef: Any?,
      property: KProperty<*>
    ): Res<V> = res {
      block(this, src, thisRef, property)
    }
  }

fun <V> ContextualParser<JsonNode, V>.propertyCheckerInterceptor(
): ContextualParser<JsonNode?, V?> =
  ContextualParser<JsonNode?, V?> { src, thisRef, property ->
    res {
      when {
        // A missing node and JSON null are treated alike: a String? property gets null, while a
        // String property gets this error.
        src == null || src is NullNode -> when {
          property.returnType.isMarkedNullable -> null
          else -> err("source was null but property is not marked nullable")
        }

        else -> this@propertyCheckerInterceptor(src, thisRef, property).value()
      }
    }
  }

fun <T> jsonNodeParser(
  block: ResDsl.(JsonNode) -> T
): ContextualParser<JsonNode, T> =
  ContextualParser { node, _, _ ->
    res {
      block(this, node)
    }
  }
