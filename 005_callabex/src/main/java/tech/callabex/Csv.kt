/*
 * Builds a CsvWriter from a configuration block, then renders objects as CSV text: first a header
 * row of column names, then one row per object, with each cell read through its column's property
 * and serializer.
 */
package tech.callabex

fun <D> csvWriter(body: CsvWriterSyntax<D>.() -> Unit): CsvWriter<D> {
  val syntax = CsvWriterSyntax<D>()
  syntax.body()
  return CsvWriter(syntax.meta.toMap())
}

fun <D> CsvWriter<D>.writeToString(dtos: Sequence<D>): String {
  val sb = StringBuilder()
  val headers = meta.keys.toList()
  // joinToString's default separator is ", ", so the example's header row comes out as AGE, NAME,
  // in the order the columns were declared.
  sb.append(headers.joinToString { it.quoted() })
  sb.append(System.lineSeparator())
  dtos
      .map {dto ->
        headers
            .map {hdr ->
              val md = meta[hdr]!!
              val fldvalue = md.field.get(dto)
              val fldStr = md.serializer(fldvalue)
              fldStr.quoted()
            }
            .joinToString()
      }
      .forEach {
        sb.append(it)
        sb.append(System.lineSeparator())
      }
  return sb.toString()
}

// A value holding the separator, a quote or a line break is quoted, with its quotes doubled
private fun String.quoted(): String =
  if (any { it in ",\"\r\n" }) "\"" + replace("\"", "\"\"") + "\"" else this

// -- Ad hoc test/example --
fun main() {
  val writer = csvWriter<SimpleDto>{
    int_("AGE", SimpleDto::age)
    string("NAME", SimpleDto::name)
    }
  val s = writer.writeToString(sequenceOf(SimpleDto("neils", 67)))

    println(s)

}
