/*
 * Checks csvWriter output: a header of the column names in declaration order, then one line per
 * DTO, fields joined by comma and space, every line ended by the platform separator, so the split
 * leaves a trailing empty string. Values holding a comma, quote or newline are quoted, with inner
 * quotes doubled.
 */
package tech.callabex

import kotlin.test.Test
import kotlin.test.assertEquals

class CsvTest {
    @Test
    fun writesHeaderInColumnOrderAndOneLinePerDto() {
        val writer = csvWriter<SimpleDto> {
            int_("AGE", SimpleDto::age)
            string("NAME", SimpleDto::name)
        }
        val csv = writer.writeToString(sequenceOf(SimpleDto("neils", 67), SimpleDto("ada", 36)))
        assertEquals(listOf("AGE, NAME", "67, neils", "36, ada", ""), csv.split(System.lineSeparator()))
    }

    @Test
    fun quotesValuesHoldingSeparatorQuoteOrLineBreak() {
        val writer = csvWriter<SimpleDto> { string("NAME, FULL", SimpleDto::name) }
        val csv = writer.writeToString(sequenceOf(SimpleDto("Lovelace, Ada", 1), SimpleDto("say \"hi\"", 2), SimpleDto("a\nb", 3)))
        val lines = listOf("\"NAME, FULL\"", "\"Lovelace, Ada\"", "\"say \"\"hi\"\"\"", "\"a\nb\"", "")
        assertEquals(lines.joinToString(System.lineSeparator()), csv)
    }
}
