package tech.callabex

import tech.callabex.kata.result.Res
import tech.callabex.kata.result.getParts
import tech.callabex.kdi.KdiException
import tech.callabex.kdi.data_structure.KdiModule
import tech.callabex.kdi.data_structure.KdiModulesFactory

/**
 * A [KdiModulesFactory] whose modules are produced as a [Res].
 *
 */
interface ModulesFactoryRes : KdiModulesFactory {
    /**
     * Runs [createRes] and unwraps its [Res].
     *
     * @return The [List] of [KdiModule]s.
     * @throws KdiException If [createRes] returns an [tech.callabex.kata.result.Err].
     */
    override suspend fun create() =
        when (val res = createRes()) {
            is tech.callabex.kata.result.Ok -> res.value
            is tech.callabex.kata.result.Err -> {
                // The context entries become one message, and the exception, if present, is kept
                // as the cause.
                val (ctx, exc) = res.getParts()
                val errString = ctx.joinToString(System.lineSeparator())
                // With no exception, the KdiException is thrown without a cause.
                throw exc?.let { KdiException(errString, it) } ?: KdiException(errString)
            }
        }

    /**
     * Create the [List] of [KdiModule]s.
     *
     * @return The resulting [List] or the captured [tech.callabex.kata.result.Err].
     */
    suspend fun createRes(): Res<List<KdiModule>>
}
