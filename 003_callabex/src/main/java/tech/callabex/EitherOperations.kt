/*
 * Extension functions over Either that treat Right as the main track. Each combinator runs its
 * function only on the side it targets and passes the other side through unchanged, so chains of
 * bind, map and filter stop at the first Left. Several variants give the lambda an
 * EitherFixedLeftSyntax or EitherFixedRightSyntax receiver from Either's companion, so it can
 * build its result with right(...) or left(...). bindTry and mapTry catch anything thrown into an
 * EitherTryResult, which handler must turn back into an Either. The rest extract values, flatten
 * nested Eithers or collapse a list.
 */
package tech.callabex

import tech.callabex.EitherTryResult.EitherResult
import tech.callabex.EitherTryResult.ExceptionThrown

inline fun <L, R, A> Either<L, R>.fold(fnL: (L) -> A, fnR: (R) -> A): A =
  when (this) {
    is Right -> fnR(right)
    is Left -> fnL(left)
  }

/**
 * foldL only stores fnL in a FoldIntermediate; nothing runs until foldR supplies the right-side
 * function, so the two are called as a pair.
 */
fun <L, R, A> Either<L, R>.foldL(fnL: (L) -> A): FoldIntermediate<L, R, A> = FoldIntermediate(this, fnL)

fun <L, R, A> FoldIntermediate<L, R, A>.foldR(fnR: (R) -> A): A = when (val e = either) {
  is Right -> fnR(e.right)
  is Left -> fnL(e.left)
}

fun Either<*, *>.isLeft(): Boolean = this is Left

fun Either<*, *>.isRight(): Boolean = this is Right

/**
 * The FilterSyntax block is built only for a Right; its destructured test decides whether the
 * value stays, and otherwise handler maps the value to the replacement Either. A Left skips the
 * block entirely.
 */
inline fun <L, R> Either<L, R>.filter(body: FilterSyntax<L, R>.() -> Unit): Either<L, R> =
  when (this) {
    is Right -> {
      val r = right
      val syntax = FilterSyntax<L, R>().apply(body)
      val (test, handler) = syntax
      if (test(r)) this else handler(r)
    }
    is Left -> this
  }

inline fun <L, R> Either<L, R>.filterLeft(body: FilterLeftSyntax<L, R>.() -> Unit): Either<L, R> =
  when (this) {
    is Right -> this
    is Left -> {
      val l = left
      val syntax = FilterLeftSyntax<L, R>().apply(body)
      val (test, handler) = syntax
      if (test(l)) this else handler(l)
    }
  }

inline fun <L, R> Either<L, R>.peekRight(body: (R) -> Unit): Either<L, R> =
  apply {
    if (this is Right) body(right)
  }

inline fun <L, R> Either<L, R>.peekLeft(body: (L) -> Unit): Either<L, R> =
  apply {
    if (this is Left) body(left)
  }

/**
 * The fixed-left syntax object is fetched only on the Right branch; a Left is returned as is, its
 * right type parameter changing from R to S.
 */
inline infix fun <L, R, S> Either<L, R>.bindSyntax(fn: EitherFixedLeftSyntax<L>.(R) -> Either<L, S>): Either<L, S> =
  when (this) {
    is Right -> {
      fn(Either.fixedLeftSyntax(), right)
    }
    is Left -> this
  }

inline infix fun <L, R, S> Either<L, R>.bind(fn: (R) -> Either<L, S>): Either<L, S> =
  when (this) {
    is Right -> {
      fn(right)
    }
    is Left -> this
  }

inline infix fun <L, R, S> Either<L, R>.map(fn: (R) -> S): Either<L, S> =
  bindSyntax { right(fn(it)) }

/**
 * Only exceptions thrown by fn are caught; ExceptionThrown keeps the original right value beside
 * the exception so handler can use both. A Left input never invokes fn.
 */
inline infix fun <L, R, S> Either<L, R>.bindTry(fn: EitherFixedLeftSyntax<L>.(R) -> Either<L, S>): EitherTryResult<L, R, S> =
  when (this) {
    is Right -> try {
        EitherResult(fn(Either.fixedLeftSyntax(), right))
      } catch (exc: Throwable) {
        ExceptionThrown(right, exc)
      }
    is Left -> EitherResult(this)
  }

inline infix fun <L, R, S> Either<L, R>.mapTry(crossinline fn: (R) -> S): EitherTryResult<L, R, S> =
  bindTry { right(fn(it)) }

inline infix fun <L, R, S> EitherTryResult<L, R, S>.handler(fn: (EitherFixedLeftSyntax<L>, R, Throwable) -> Either<L, S>): Either<L, S> =
  when (this) {
    is EitherResult -> e
    is ExceptionThrown -> fn(Either.fixedLeftSyntax(), r, exc)
  }

/**
 * block returns Nothing, so it must throw or return from the enclosing function; this gives early
 * exit on Left while yielding the Right value.
 */
inline fun <L, R> Either<L, R>.onLeft(block: (Either<L, R>) -> Nothing): R =
  when (this) {
    is Right -> right
    is Left -> block(this)
  }

inline fun <L, R> Either<L, R>.onRight(block: (Either<L, R>) -> Nothing): L =
  when (this) {
    is Right -> block(this)
    is Left -> left
  }

/**
 * An outer Left is cast to the flat type, since its value is already an L; an outer Right is
 * replaced by the inner Either it holds.
 */
fun <L, R> Either<L, Either<L, R>>.join(): Either<L, R> =
  foldL { this as Either<L, R> }.foldR { it }

/**
 * JvmName gives this overload its own JVM signature, as both join functions erase to the same one.
 */
@JvmName("joinViaLeft")
fun <L, R> Either<Either<L, R>, R>.join(): Either<L, R> =
  foldL { it }.foldR { this as Either<L, R> }

fun <T> Either<T, T>.get(): T = when(this) {
  is Left -> left
  is Right -> right
}

/**
 * Throws NoSuchElementException on a Right, so callers check isLeft or use fold first.
 */
val <L> Either<L, *>.left: L
  get() = when(this) {
    is Left -> left
    is Right -> throw NoSuchElementException("this Either contains a right value!")
  }

val <R> Either<*, R>.right: R
  get() = when(this) {
    is Right -> right
    is Left -> throw NoSuchElementException("this Either contains a left value!")
  }

fun <R> Either<*, R>.orElse(o: R): R = when(this) {
  is Right -> right
  is Left -> o
}

inline fun <L, R> Either<L, R>.orElseMap(crossinline fn: (L) -> R): R = when(this) {
  is Right -> right
  is Left -> fn(left)
}

inline fun <L, R> Either<L, R>.orElseGet(crossinline fn: () -> R): R = when(this) {
  is Right -> right
  is Left -> fn()
}

inline fun <R> Either<*, R>.orThrow(crossinline fn: () -> Throwable): R = when(this) {
  is Right -> right
  is Left -> throw fn()
}

inline infix fun <L, R, M> Either<L, R>.bindLeftSyntax(fn: EitherFixedRightSyntax<R>.(L) -> Either<M, R>): Either<M, R> =
  when (this) {
    is Right -> this
    is Left -> {
      fn(Either.fixedRightSyntax(), left)
    }
  }

inline infix fun <L, R, M> Either<L, R>.bindLeft(fn: (L) -> Either<M, R>): Either<M, R> =
  when (this) {
    is Right -> this
    is Left -> {
      fn(left)
    }
  }

inline infix fun <L, R, M> Either<L, R>.mapLeft(crossinline fn: (L) -> M): Either<M, R> =
  bindLeftSyntax { left(fn(it)) }

/**
 * Returns the first Left found, otherwise a Right with all values in order; an empty list gives a
 * Right of an empty list. Example: [Right 1, Left "x", Right 3] gives Left "x" and never reads the
 * third element.
 */
fun <L, R> List<Either<L, R>>.sequence(): Either<L, List<R>> =
  when (size) {
    0 -> Either.right(emptyList())
    1 -> {
      val e = get(0)
      when (e) {
        is Right -> Either.right(listOf(e.right))
        is Left -> e
      }
    }
    else -> {
      val r = ArrayList<R>()
      // all serves only for iteration: the lambda always returns true, and the non-local return
      // inside it exits sequence with the Left.
      all { e ->
        when (e) {
          is Left -> return e
          is Right -> r.add(e.right)
        }
        true
      }
      // toList copies r into a read-only list.
      Either.right(r.toList())
    }
  }
