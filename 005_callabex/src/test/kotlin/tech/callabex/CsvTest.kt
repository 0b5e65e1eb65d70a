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
}
