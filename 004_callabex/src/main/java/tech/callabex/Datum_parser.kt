/*
 * Builds string parsers and combinators that wrap them by trimming input, mapping blank input to
 * null, or routing exceptions to a handler. parserTry returns a builder, and its handler extension
 * then produces the guarded parser. The Int, UUID and enum parsers all take that two-step path, so
 * their conversion exceptions reach the caller's handler.
 */
package tech.callabex

import java.util.UUID

fun <E, A> Parser<E, A>.parserTrimmed(): Parser<E, A> = { data: String ->
  this(data.trim())
}

fun <E, A> trimParser(parser: Parser<E, A>): Parser<E, A> = parser.parserTrimmed()

// Blank input parses to null instead of reaching the wrapped parser
@JvmName("parserNullableExtensionMethod")
fun <E, A> Parser<E, A>.parserNullable(): Parser<E, A?> = { data: String ->
  if (data.isBlank()) {
    Either.right(null)
  } else this(data)
}

fun <E, A> parserNullable(parser: Parser<E, A>): Parser<E, A?> = parser.parserNullable()

/**
 * Only Exception subclasses are caught, and the handler gets the untouched input, for example
 * "abc" when parserInt fails.
 */
fun <E, A> Parser<E, A>.parserTry(handler: (String, Exception) -> Either<E, A>): Parser<E, A> = { data ->
  try {
    this(data)
  } catch (e: Exception) {
    handler(data, e)
  }
}

fun <E, A> DatumParserTryBuilder<E, A>.handler(f: (String, Exception) -> Either<E, A>): Parser<E, A> =
  parser.parserTry(f)

fun <E, A> parserTry(parser: Parser<E, A>): DatumParserTryBuilder<E, A> =
  DatumParserTryBuilder(parser)

fun <E> parserString(): Parser<E, String> = { data: String -> Either.right(data) }

fun<E> parserInt(handler: (String, Exception) -> Either<E, Int>) = parserTry {data ->
  Either.right(data.toInt())
}.handler(handler)

fun<E> parserUUID(handler: (String, Exception) -> Either<E, UUID>) = parserTry {data ->
  Either.right(UUID.fromString(data))
}.handler(handler)

/**
 * enumValueOf needs the exact constant name, so "red" for a constant RED goes to the handler.
 */
inline fun <E, reified D : Enum<D>> parserEnum(noinline handler: (String, Exception) -> Either<E, D>) = parserTry {data ->
  Either.right(enumValueOf<D>(data))
}.handler(handler)
