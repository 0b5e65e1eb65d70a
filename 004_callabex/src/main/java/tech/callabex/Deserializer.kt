/*
 * Holds the constructor and, per field name, the metadata deserialize reads.
 */
package tech.callabex

import kotlin.reflect.KFunction

class Deserializer<out E, out TO : Any>(
  internal val constructor: KFunction<TO>,
  internal val meta: Map<String, FieldMeta<E>>
)
