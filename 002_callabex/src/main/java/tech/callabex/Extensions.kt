package tech.callabex

import tech.callabex.kata.result.ErrException
import tech.callabex.kata.result.Res
import tech.callabex.kata.result.SuspendResDsl
import tech.callabex.kata.result.UncaughtThrown
import tech.callabex.kata.result.ok
import tech.callabex.kdi.dsl.ScopeDsl
import tech.callabex.kdi.dsl.builder.kdi_app.KdiAppSpecBuilders.FinalStep

/**
 * A convenience variant of [FinalStep.execute] whose [block] runs within a [SuspendResDsl].
 * Failures are collected as a [Res] and reported through a [tech.callabex.kdi.KdiException].
 *
 * @param block The suspendable [Res] lambda invocation.
 * @return The value produced by [block].
 */
suspend fun <T> FinalStep.executeRes(block: suspend SuspendResDsl.(ScopeDsl) -> T) =
    execute(
        object: ScopeExecutorRes<T> {
            // An ErrException is turned back into the Err it carries, and any other Throwable is
            // wrapped as UncaughtThrown. Either way execute receives an Err and reports it as a
            // KdiException.
            override suspend fun executeRes(scopeDsl: ScopeDsl): Res<T> =
                try { Res.ok(SuspendResDsl.instance.block(scopeDsl)) }
                catch (e: ErrException) { e.err }
                catch (e: Throwable) { UncaughtThrown(e) }
        }
    )
