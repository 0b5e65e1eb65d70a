/*
 * Ties a constructor argument index to a link name and a parser from a raw string.
 */
package tech.callabex

data class FieldMeta<out E>(
  val constructorIndex: Int,
  val link: String,
  val parser: (String) -> Either<E, Any?>
)
