package tech.callabex

import tech.callabex.kata.result.Res
import tech.callabex.kata.result.getParts
import tech.callabex.kdi.KdiException
import tech.callabex.kdi.data_structure.ScopeExecutor
import tech.callabex.kdi.dsl.ScopeDsl

/**
 * A [ScopeExecutor] whose result is produced as a [Res].
 *
 */
interface ScopeExecutorRes<T> : ScopeExecutor<T> {
    /**
     * Runs [executeRes] and unwraps its [Res]; this is also used by the convenience
     * [tech.callabex.kdi.dsl.builder.kdi_app.KdiAppSpecBuilders.FinalStep.executeRes].
     *
     * @param scopeDsl The [ScopeDsl] offered in the constructed scope.
     * @return The result of the defined code.
     * @throws KdiException If [executeRes] returns an [tech.callabex.kata.result.Err].
     */
    override suspend fun execute(scopeDsl: ScopeDsl) =
        when (val res = executeRes(scopeDsl)) {
            is tech.callabex.kata.result.Ok -> res.value
            is tech.callabex.kata.result.Err -> {
                // The Err is split into its context entries and an exception that may be null.
                val (ctx, exc) = res.getParts()
                // Each entry goes on its own line. For example, entries "a" and "b" give "a\nb"
                // where the line separator is "\n".
                val errString = ctx.joinToString(System.lineSeparator())
                // The exception is kept as the cause when present, so its stack trace is not lost.
                throw exc?.let { KdiException(errString, it) } ?: KdiException(errString)
            }
        }

    /**
     * Runs the defined code, returning its outcome as a [Res].
     *
     * @param scopeDsl The [ScopeDsl] offered in the constructed scope.
     * @return The result of the defined code.
     */
    suspend fun executeRes(scopeDsl: ScopeDsl): Res<T>
}
