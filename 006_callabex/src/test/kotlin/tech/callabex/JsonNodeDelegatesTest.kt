/*
 * Checks property delegates that read a Jackson JsonNode, locating the value by JsonNav, by dotted
 * path string or by the property's own name. The value is parsed by a given ContextualParser, by a
 * lambda run on the found node, or by a parser chosen from the property type. Each fixture class
 * binds its properties to the shared document and the tests read and compare them. Faulty and
 * Custom check JsonNodeExtensionsException messages and that a delegate parses only once, and the
 * last test drives Path, Key and Idx directly.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.IntNode
import com.fasterxml.jackson.databind.node.LongNode
import com.fasterxml.jackson.databind.node.TextNode
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull
import tech.callabex.JsonNodeExtensions.invoke
import tech.callabex.kata.result.Err
import tech.callabex.kata.result.Ok

/**
 * One document serves every fixture: nick is an explicit JSON null and there is no key named
 * absent, which the failure cases rely on.
 */
private val json = ObjectMapper().readTree(
    """{"name": "Ada", "age": 36, "nick": null, "tags": ["x", "y"], "address": {"city": "Paris"}}""")

/**
 * Widening the result type to String? lets this parser back nullable properties.
 */
private val nullableString: ContextualParser<JsonNode, String?> = JsonNodeParsers.string

data class Address(val city: String)

enum class Color { RED }

class ByNav(node: JsonNode) {
    val name: String by node(Key("name"))
    val age: Int by node(Key("age"), JsonNodeParsers.int)
    val nick: String? by node(Key("nick"), nullableString)
    /**
     * The Path steps go into tags and then to index 1, so tag reads "y".
     */
    val tag: String by node(Path(listOf(Key("tags"), Idx(1))))
    /**
     * The trailing lambda runs with the found node as receiver, so get("city") reads inside
     * address.
     */
    val address: Address by node(Key("address")) { Address(get("city").textValue()) }
}

class ByPath(node: JsonNode) {
    /**
     * A dotted string splits into steps like Path, here address then city.
     */
    val city: String by node("address.city")
    val age: Int by node("age", JsonNodeParsers.int)
    val nick: String? by node("nick", nullableString)
    val address: Address by node("address") { Address(get("city").textValue()) }
}

class ByName(node: JsonNode) {
    /**
     * With no key given, the property's own name is the key.
     */
    val name: String by node()
    val age: Int by node(JsonNodeParsers.int)
    val nick: String? by node(nullableString)
    val address: Address by node { Address(get("city").textValue()) }
}

class Typed(node: JsonNode) {
    /**
     * Each property's type selects its parser, covering numbers signed and unsigned, Boolean,
     * Char, BigInteger, BigDecimal and the raw JsonNode.
     */
    val byte: Byte by node()
    val uByte: UByte by node()
    val short: Short by node()
    val uShort: UShort by node()
    val int: Int by node()
    val uInt: UInt by node()
    val long: Long by node()
    val uLong: ULong by node()
    val float: Float by node()
    val double: Double by node()
    val boolean: Boolean by node()
    val char: Char by node()
    val bigInteger: BigInteger by node()
    val bigDecimal: BigDecimal by node()
    val json: JsonNode by node()
}

/**
 * Every property here fails except absentNullable: name is text read as Int, nick is JSON null for
 * a non-null String, and the rest point at the missing key absent.
 */
class Faulty(node: JsonNode) {
    val name: Int by node()
    val absent: String by node()
    val absentNullable: String? by node("absent", nullableString)
    val nick: String by node("nick")
    val byNav: Int by node(Key("absent"), JsonNodeParsers.int)
    val byPath: Int by node("absent", JsonNodeParsers.int)
    val absentAge: Int by node(JsonNodeParsers.int)
}

class Custom(node: JsonNode) {
    var reads = 0
    /**
     * Counts parser calls so the test can show the value is kept after the first read.
     */
    val shout: String by node(Key("name"), contextualParser { _, src, _, _ -> reads++; src!!.textValue().uppercase() })
    /**
     * dsl.err fails the parse with a message built from the property's name, which ends the
     * exception text.
     */
    val refused: String by node("name", contextualParser<String> { dsl, _, _, property -> dsl.err("no ${property.name}") })
}

class JsonNodeDelegatesTest {
    @Test
    fun byJsonNav() {
        val user = ByNav(json)
        assertEquals(listOf("Ada", 36, null, "y", Address("Paris")), listOf(user.name, user.age, user.nick, user.tag, user.address))
    }

    @Test
    fun byDottedPath() {
        val user = ByPath(json)
        assertEquals(listOf("Paris", 36, null, Address("Paris")), listOf(user.city, user.age, user.nick, user.address))
    }

    @Test
    fun byPropertyName() {
        val user = ByName(json)
        assertEquals(listOf("Ada", 36, null, Address("Paris")), listOf(user.name, user.age, user.nick, user.address))
    }

    @Test
    fun typedParsers() {
        val typed = Typed(ObjectMapper().readTree("""{"byte": 1, "uByte": 2, "short": 3, "uShort": 4, "int": 5, "uInt": 6,
            "long": 7, "uLong": 8, "float": 1.5, "double": 2.5, "boolean": true, "char": "c",
            "bigInteger": 12345678901234567890, "bigDecimal": 1.25, "json": {"a": 1}}"""))
        with(typed) {
            assertEquals(listOf<Any>(1.toByte(), 2.toUByte(), 3.toShort(), 4.toUShort(), 5, 6u, 7L, 8uL, 1.5f, 2.5, true, 'c'),
                listOf(byte, uByte, short, uShort, int, uInt, long, uLong, float, double, boolean, char))
            // 12345678901234567890 is larger than the Long maximum, so bigInteger shows the number
            // is read at full precision.
            assertEquals(listOf<Any>(BigInteger("12345678901234567890"), BigDecimal("1.25"), json["a"]), listOf(bigInteger, bigDecimal, json.get("a")))
        }
        // The text "1" is refused by every number parser and by boolean, so none of them convert
        // strings.
        val numbers = with(JsonNodeParsers) { listOf(byte, uByte, short, uShort, int, uInt, long, uLong, float, double, bigInteger, bigDecimal) }
        (numbers + JsonNodeParsers.boolean).forEach { assertIs<Err>(it(TextNode("1"), this, Typed::int)) }
        // Likewise the string and char parsers refuse a number node.
        listOf(JsonNodeParsers.string, JsonNodeParsers.char).forEach { assertIs<Err>(it(IntNode(1), this, Typed::int)) }
        // parser<T>() picks by type; asked for Address it returns Err on the object node.
        assertEquals(Ok(5), JsonNodeParsers.parser<Int>()(IntNode(5), this, Typed::int))
        assertIs<Err>(JsonNodeParsers.parser<Address>()(json, this, Typed::int))
        // enum matches text against constant names; an unknown name or a number node gives Err.
        val color = JsonNodeParsers.enum<Color, Color>()
        assertEquals(Ok(Color.RED), color(TextNode("RED"), this, Typed::int))
        assertIs<Err>(color(TextNode("PINK"), this, Typed::int))
        assertIs<Err>(color(IntNode(1), this, Typed::int))
    }

    @Test
    fun integersOutOfTheTypesRangeAreRefused() {
        // Each pair lies one past a bound: 128 and -129 for Byte, 256 and -1 for UByte, 40000
        // beyond Short either way, 65536 and -1 for UShort, and -1 for UInt and ULong.
        val refused = with(JsonNodeParsers) { listOf(byte to 128, byte to -129, uByte to 256, uByte to -1, short to 40000,
            short to -40000, uShort to 65536, uShort to -1, uInt to -1, uLong to -1) }
        refused.forEach { (parser, value) -> assertIs<Err>(parser(IntNode(value), this, Typed::int), "$value") }
        // A negative on a LongNode is refused too, not only on an IntNode.
        assertIs<Err>(JsonNodeParsers.uLong(LongNode(-1), this, Typed::int))
        // The exact bounds are accepted: 255 for UByte, -32768 for Short, 65535 for UShort.
        assertEquals(listOf<Any>(Ok(255.toUByte()), Ok((-32768).toShort()), Ok(65535.toUShort())), with(JsonNodeParsers) {
            listOf(uByte(IntNode(255), this, Typed::int), short(IntNode(-32768), this, Typed::int), uShort(IntNode(65535), this, Typed::int)) })
    }

    @Test
    fun errorsAndMissingNodes() {
        val faulty = Faulty(json)
        // Replaces the platform line separator with \n so the expected messages are the same on
        // every platform.
        fun failure(read: () -> Any?) =
            assertFailsWith<JsonNodeExtensionsException> { read() }.message!!.replace(System.lineSeparator(), "\n")
        // Messages start with the property's owner class and name, then give the reason on the
        // next line.
        assertEquals("Attempting to set value for tech.callabex.Faulty.name\ncannot parse JsonNode into Int", failure { faulty.name })
        val missing = "\nsource was null but property is not marked nullable"
        assertEquals("Attempting to set value for tech.callabex.Faulty.absent$missing", failure { faulty.absent })
        // A null nick and a missing key reached by nav, by path or by name all end with the same
        // missing-source reason.
        listOf({ faulty.nick }, { faulty.byNav }, { faulty.byPath }, { faulty.absentAge }).forEach { assertEquals(true, failure(it).endsWith(missing)) }
        // A nullable property over a missing key reads as null instead of failing.
        assertNull(faulty.absentNullable)
    }

    @Test
    fun customContextualParserParsesOnce() {
        val custom = Custom(json)
        // Two reads of shout leave reads at 1, so the delegate keeps its first result.
        assertEquals(listOf("ADA", "ADA", 1), listOf(custom.shout, custom.shout, custom.reads))
        assertEquals(true, assertFailsWith<JsonNodeExtensionsException> { custom.refused }.message?.endsWith("no refused"))
    }

    @Test
    fun jsonNav() {
        // Calling a Path on a node gives the node it reaches, which may be null, hence the safe
        // call.
        assertEquals("Paris", Path("address.city")(json)?.textValue())
        assertEquals(listOf<JsonDir>(Key("tags"), Idx(1)), Path("tags.1").path)
        assertEquals(TextNode("x"), Idx(0)(json["tags"]))
        assertEquals(TextNode("Ada"), Key("name")(json))
        // A step into a missing key gives null instead of an exception.
        assertNull(Path("address.zip.code")(json))
        // pprint writes a Path back in dotted form and a single step as its key or index.
        assertEquals(listOf("tags.1", "name", "2"), listOf(Path("tags.1").pprint(), Key("name").pprint(), Idx(2).pprint()))
    }
}
