package tech.callabex

import tech.callabex.ktuple.KTuple
import tech.callabex.ktuple.KTuple2
import tech.callabex.ktuple.KTuple3
import tech.callabex.ktuple.KTuple4
import tech.callabex.ktuple.KTuple5
import tech.callabex.ktuple.KTuple6
import tech.callabex.ktuple.KTuple7
import tech.callabex.ktuple.KTuple8

/**
 * Shorthand for call [just and][Either.bind] and call block with [KTuple2] of bound values
 */
public inline fun <L, A, B, R> bindAll(
  partA: Either<L, A>,
  partB: Either<L, B>,
  block: (KTuple2<A, B>) -> R
): Either<L, R> =
  partA.bind { a ->
    partB.map { b ->
      block(KTuple(a, b))
    }
  }

/**
 * Shorthand for call [just and][Either.bind] and call block with [KTuple3] of bound values
 */
public inline fun <L, A, B, C, R> bindAll(
  partA: Either<L, A>,
  partB: Either<L, B>,
  partC: Either<L, C>,
  block: (KTuple3<A, B, C>) -> R
): Either<L, R> =
  partA.bind { a ->
    partB.bind { b ->
      partC.map { c ->
        block(KTuple(a, b, c))
      }
    }
  }

/**
 * Shorthand for call [just and][Either.bind] and call block with [KTuple4] of bound values
 */
public inline fun <L, A, B, C, D, R> bindAll(
  partA: Either<L, A>,
  partB: Either<L, B>,
  partC: Either<L, C>,
  partD: Either<L, D>,
  block: (KTuple4<A, B, C, D>) -> R
): Either<L, R> =
  partA.bind { a ->
    partB.bind { b ->
      partC.bind { c ->
        partD.map { d ->
          block(KTuple(a, b, c, d))
        }
      }
    }
  }

/**
 * Shorthand for call [just and][Either.bind] and call block with [KTuple5] of bound values
 */
public inline fun <L, A, B, C, D, E, R> bindAll(
  partA: Either<L, A>,
  partB: Either<L, B>,
  partC: Either<L, C>,
  partD: Either<L, D>,
  partE: Either<L, E>,
  block: (KTuple5<A, B, C, D, E>) -> R
): Either<L, R> =
  partA.bind { a ->
    partB.bind { b ->
      partC.bind { c ->
        partD.bind { d ->
          partE.map { e ->
            block(KTuple(a, b, c, d, e))
          }
        }
      }
    }
  }

/**
 * Shorthand for call [just and][Either.bind] and call block with [KTuple6] of bound values
 */
public inline fun <L, A, B, C, D, E, F, R> bindAll(
  partA: Either<L, A>,
  partB: Either<L, B>,
  partC: Either<L, C>,
  partD: Either<L, D>,
  partE: Either<L, E>,
  partF: Either<L, F>,
  block: (KTuple6<A, B, C, D, E, F>) -> R
): Either<L, R> =
  partA.bind { a ->
    partB.bind { b ->
      partC.bind { c ->
        partD.bind { d ->
          partE.bind { e ->
            partF.map { f ->
              block(KTuple(a, b, c, d, e, f))
            }
          }
        }
      }
    }
  }

/**
 * Shorthand for call [just and][Either.bind] and call block with [KTuple7] of bound values
 */
public inline fun <L, A, B, C, D, E, F, G, R> bindAll(
  partA: Either<L, A>,
  partB: Either<L, B>,
  partC: Either<L, C>,
  partD: Either<L, D>,
  partE: Either<L, E>,
  partF: Either<L, F>,
  partG: Either<L, G>,
  block: (KTuple7<A, B, C, D, E, F, G>) -> R
): Either<L, R> =
  partA.bind { a ->
    partB.bind { b ->
      partC.bind { c ->
        partD.bind { d ->
          partE.bind { e ->
            partF.bind { f ->
              partG.map { g ->
                block(KTuple(a, b, c, d, e, f, g))
              }
            }
          }
        }
      }
    }
  }

/**
 * Shorthand for call [just and][Either.bind] and call block with [KTuple8] of bound values
 */
public inline fun <L, A, B, C, D, E, F, G, H, R> bindAll(
  partA: Either<L, A>,
  partB: Either<L, B>,
  partC: Either<L, C>,
  partD: Either<L, D>,
  partE: Either<L, E>,
  partF: Either<L, F>,
  partG: Either<L, G>,
  partH: Either<L, H>,
  block: (KTuple8<A, B, C, D, E, F, G, H>) -> R
): Either<L, R> =
  partA.bind { a ->
    partB.bind { b ->
      partC.bind { c ->
        partD.bind { d ->
          partE.bind { e ->
            partF.bind { f ->
              partG.bind { g ->
                partH.map { h ->
                  block(KTuple(a, b, c, d, e, f, g, h))
                }
              }
            }
          }
        }
      }
    }
  }
