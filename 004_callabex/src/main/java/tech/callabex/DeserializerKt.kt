/*
 * Builds deserializers from a link block and runs them against a Source. deserializer applies the
 * block, requires exactly one constructor, and makes sure every constructor parameter has a link.
 * deserialize then reads each link from the source, parses the text, stores the value at that
 * parameter's index and calls the constructor.
 */
@file:JvmName("DeserializerKt")

package tech.callabex

fun <E, TO : Any> Deserializer<E, TO>.deserialize(source: Source): Either<DeserializeError<E>, TO> {

  // Collect constructor arguments, stopping at the first missing source or parse failure
  val args = arrayOfNulls<Any>(constructor.parameters.size)
  for ((fname, fmeta) in meta.entries) {
    val (constructorIdx, link, parser) = fmeta
    when (val s = source(link)) {
      null -> return Either.left(NoSource(link))
      else -> {
        when (val datum = parser(s)) {
          is Right -> args[constructorIdx] = datum.right
          is Left -> return Either.left(DatumParserError(datum.left))
        }
      }
    }
  }

  return Either.catching {
    // Failures caught by Either.catching during the call come back as InstantiationError.
    constructor.call(*args)
  }.mapLeft { InstantiationError(it) }
}

inline fun <E, reified TO : Any> deserializer(crossinline fs: LinkSyntax<E, TO>.() -> Unit): Either<DeserializerBuildError, Deserializer<E, TO>> {

  val syntax = LinkSyntax<E, TO>()
  syntax.fs()

  val constructors = TO::class.constructors

  if (constructors.size != 1) return Either.left(ToManyConstructors)

  val constructor = constructors.first()

  val (success, failure) =
    constructor.parameters
      .mapIndexed { idx, param -> Pair(idx, param.name!!) }
      .partition { syntax.links[it.second] != null }

  // All unlinked parameter names come back together, for example [id, name], not just the first.
  return if ( failure.isNotEmpty() ) Either.left(FieldsMissingLinks(failure.map { it.second }))
  else success.map { (idx, fname) ->
    val (link, parser) = syntax.links[fname]!!
    Pair(fname, FieldMeta(idx, link, parser))
  }.toMap().let { Either.right(Deserializer(constructor, it)) }

}
