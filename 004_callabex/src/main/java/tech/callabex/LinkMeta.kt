/*
 * Holds a link name and the parser for that link's raw string.
 */
package tech.callabex

data class LinkMeta<E>(
  val link: String,
  val parser: (String) -> Either<E, Any?>
)
