/*
 * Builds a map from property name to link name and parser. Each typed helper picks a matching
 * parser and passes it to link.
 */
package tech.callabex

import java.util.UUID
import kotlin.reflect.KProperty1

class LinkSyntax<E, TO>(
  val links: MutableMap<String, LinkMeta<E>> = mutableMapOf()
) {
  fun <A> KProperty1<TO, A?>.link(
    link: String,
    parser: (raw: String) -> Either<E, A>
  ) {
    // The map is keyed by property name, so linking the same property again replaces its earlier
    // entry.
    links[name] = LinkMeta(link, parser)
  }

  fun KProperty1<TO, String?>.linkString(link: String) {
    link(link, parserString())
  }

  fun KProperty1<TO, Int>.linkInt(link: String, handler: ParserIntHandler<E>) {
    link(link, parserInt(handler))
  }

  fun KProperty1<TO, UUID?>.linkUUID(link: String, handler: ParserUUIDHandler<E>) {
    link(link, parserUUID(handler))
  }

  /**
   * reified lets parserEnum use the concrete enum type, and noinline lets the handler be passed on
   * as a value.
   */
  inline fun
      <reified D : Enum<D>> KProperty1<TO, D?>.linkEnum(
        link: String,
        noinline onError: EnumParser<E, D>) {
    link(link, parserEnum(onError))
  }
}
