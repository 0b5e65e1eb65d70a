// Stand-in for the maker's kata.result library (Res/Ok/Err and the res {} DSL): only what callabex calls.
package tech.callabex.kata.result

sealed class Res<out T> {
    companion object
}

data class Ok<out T>(val value: T) : Res<T>()

sealed class Err : Res<Nothing>()

data class ErrMessage(val message: String, val cause: Throwable? = null) : Err()

data class ErrContext(val message: String, val err: Err) : Err()

data class UncaughtThrown(val thrown: Throwable) : Err()

class ErrException(val err: Err) : RuntimeException(err.toString())

fun <T> Res.Companion.ok(value: T): Res<T> = Ok(value)

fun Err.context(message: String): Err = ErrContext(message, this)

@JvmName("contextOf")
fun context(err: Err, message: String): Err = err.context(message)

/** The messages of [this], outermost first, and the cause, if any. */
fun Err.getParts(): Pair<List<String>, Throwable?> = when (this) {
    is ErrMessage -> listOf(message) to cause
    is ErrContext -> err.getParts().let { (messages, cause) -> listOf(message) + messages to cause }
    is UncaughtThrown -> listOf(thrown.toString()) to thrown
}

@JvmName("getPartsOf")
fun getParts(err: Err): Pair<List<String>, Throwable?> = err.getParts()

fun <T> res(block: ResDsl.() -> T): Res<T> =
    try {
        Ok(ResDsl.instance.block())
    } catch (e: ErrException) {
        e.err
    } catch (e: Exception) {
        UncaughtThrown(e)
    }

sealed class CatchRes<out V> {
    data class Value<out V>(val value: V) : CatchRes<V>()
    data class Caught(val thrown: Throwable) : CatchRes<Nothing>()

    companion object
}

fun <V> CatchRes.Companion.value(value: V): CatchRes<V> = CatchRes.Value(value)

fun CatchRes.Companion.caught(thrown: Throwable): CatchRes<Nothing> = CatchRes.Caught(thrown)

open class ResDsl {
    fun err(message: String): Nothing = throw ErrException(ErrMessage(message))

    fun <T> Res<T>.value(): T = when (this) {
        is Ok -> value
        is Err -> throw ErrException(this)
    }

    inline fun <V> catch(block: () -> V): CatchRes<V> =
        try {
            CatchRes.value(block())
        } catch (thrown: Exception) {
            CatchRes.caught(thrown)
        }

    fun <V> CatchRes<V>.context(message: () -> String): V = when (this) {
        is CatchRes.Value -> value
        is CatchRes.Caught -> throw ErrException(ErrMessage(message(), thrown))
    }

    @JvmName("contextOf")
    fun <V> context(catchRes: CatchRes<V>, message: () -> String): V = catchRes.context(message)

    companion object {
        val instance = ResDsl()
    }
}

/** The receiver of suspending blocks that may fail with [err] or [value]. */
class SuspendResDsl : ResDsl() {
    companion object {
        val instance = SuspendResDsl()
    }
}
