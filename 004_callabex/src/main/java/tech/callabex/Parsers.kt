/*
 * String-to-Either parser types, and handler types mapping a failing input and its exception to an
 * Either.
 */
package tech.callabex

import java.util.UUID

typealias Parser<E, A> = (String) -> Either<E, A>

typealias Source = (String) -> String?

typealias ParserIntHandler<E> = (String, Exception) -> Either<E, Int>

typealias ParserUUIDHandler<E> = (String, Exception) -> Either<E, UUID>

typealias EnumParser<E, D> = (String, Exception) -> Either<E, D>
