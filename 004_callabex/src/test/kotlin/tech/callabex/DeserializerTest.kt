/*
 * Tests the parsers that turn raw strings into typed values and the deserializer DSL that links a
 * class's constructor properties to source keys. Each linkX call binds a property to a key and a
 * parser, and deserializer checks the links against the class's single constructor, giving either
 * a deserializer or a build error. deserialize then reads each linked key through the given
 * lookup, here a Map's get, and reports a missing key, a parse failure or a constructor exception
 * as a left.
 */
package tech.callabex

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

enum class Kind { ADMIN, GUEST }

data class Person(val name: String, val age: Int, val id: UUID, val kind: Kind)

/**
 * The second constructor exists so the deserializer faces more than one.
 */
class TwoConstructors(val name: String) {
    constructor(age: Int) : this(age.toString())
}

class Adult(val age: Int) {
    /**
     * The require makes construction throw for ages under 18, which checks that constructor
     * failures are captured.
     */
    init {
        require(age >= 18) { "too young" }
    }
}

class DeserializerTest {
    /**
     * Shared int failure handler; it ignores the exception and echoes the raw text.
     */
    private val badNumber: (String, Exception) -> Either<String, Int> = { raw, _ -> Either.left("bad number $raw") }

    @Test
    fun datumParsers() {
        // parserString keeps the spaces; trimming happens only through parserTrimmed or
        // trimParser.
        assertEquals(Either.right(" a "), parserString<String>()(" a "))
        val int = parserInt(badNumber)
        assertEquals(Either.right(42), int("42"))
        assertEquals(Either.left("bad number x"), int("x"))
        val id = UUID.randomUUID()
        assertEquals(Either.right(id), parserUUID<String> { _, _ -> Either.left("bad id") }(id.toString()))
        assertEquals(Either.left("bad id"), parserUUID<String> { _, _ -> Either.left("bad id") }("nope"))
        // parserNullable maps blank input, here two spaces, to Right(null) instead of reaching
        // int's error, and otherwise delegates, so "7" gives 7.
        assertEquals(Either.right(null), int.parserNullable()("  "))
        assertEquals(Either.right(7), parserNullable(int)("7"))
        assertEquals(Either.right(7), int.parserTrimmed()(" 7 "))
        assertEquals(Either.right(7), trimParser(int)(" 7 "))
        val failing: Parser<String, Int> = { error("boom") }
        // parserTry catches what the wrapped parser throws and passes the exception to handler,
        // which here turns error("boom") into a left with that message.
        assertEquals(Either.left("boom"), parserTry(failing).handler { _, e -> Either.left(e.message!!) }("1"))
    }

    @Test
    fun buildAndDeserialize() {
        val id = UUID.randomUUID()
        val built = deserializer<String, Person> {
            Person::name.linkString("NAME")
            Person::age.linkInt("AGE", badNumber)
            Person::id.linkUUID("ID") { raw, _ -> Either.left("bad id $raw") }
            Person::kind.linkEnum("KIND") { raw, _ -> Either.left("bad kind $raw") }
        }
        val person = built.right
        val row = mapOf("NAME" to "Ada", "AGE" to "36", "ID" to id.toString(), "KIND" to "ADMIN")
        assertEquals(Either.right(Person("Ada", 36, id, Kind.ADMIN)), person.deserialize(row::get))

        // Removing AGE makes the lookup return null, reported as NoSource with the key; an unknown
        // enum name goes through the linkEnum handler and comes back wrapped in DatumParserError.
        assertEquals(Either.left(NoSource("AGE")), person.deserialize((row - "AGE")::get))
        assertEquals(Either.left(DatumParserError("bad kind ROOT")), person.deserialize((row + ("KIND" to "ROOT"))::get))
    }

    @Test
    fun buildAndDeserializeErrors() {
        // FieldsMissingLinks lists the unlinked constructor properties, id then kind, in
        // declaration order.
        assertEquals(
            Either.left(FieldsMissingLinks(listOf("id", "kind"))),
            deserializer<String, Person> { Person::name.linkString("NAME"); Person::age.linkInt("AGE", badNumber) })
        // Two constructors make the target ambiguous, so building fails with ToManyConstructors
        // before any data is read.
        assertEquals(Either.left(ToManyConstructors), deserializer<String, TwoConstructors> { TwoConstructors::name.linkString("NAME") })
        val adult = deserializer<String, Adult> { Adult::age.linkInt("AGE", badNumber) }.right
        assertEquals(Either.right(40), adult.deserialize(mapOf("AGE" to "40")::get).map { it.age })
        // The failed require for age 3 comes back as InstantiationError in a left instead of
        // escaping as an exception.
        assertIs<InstantiationError>(adult.deserialize(mapOf("AGE" to "3")::get).left)
    }
}
