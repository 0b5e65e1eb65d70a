// Stand-in for the maker's kata.list library: a cons list with only what callabex calls.
package tech.callabex.kata.list

sealed class KataList<out T> {
    data object Nil : KataList<Nothing>()

    data class Cons<out T>(val first: T, val rest: KataList<T>) : KataList<T>()

    fun isEmpty(): Boolean = this is Nil

    fun isNil(): Boolean = this is Nil

    fun isCons(): Boolean = this is Cons

    fun size(): Int = when (this) {
        is Nil -> 0
        is Cons -> 1 + rest.size()
    }

    fun getHead(): T = cons().first

    fun getTail(): KataList<T> = cons().rest

    fun indexOf(value: @UnsafeVariance T): Int = indexOfFirst(value)

    fun indexOfFirst(value: @UnsafeVariance T): Int = when (this) {
        is Nil -> -1
        is Cons -> if (first == value) 0 else rest.indexOfFirst(value).let { if (it < 0) it else it + 1 }
    }

    fun indexOfLast(value: @UnsafeVariance T): Int = when (this) {
        is Nil -> -1
        is Cons -> rest.indexOfLast(value).let { if (it >= 0) it + 1 else if (first == value) 0 else -1 }
    }

    private fun cons(): Cons<T> = this as? Cons ?: throw NoSuchElementException("KataList is empty")
}
