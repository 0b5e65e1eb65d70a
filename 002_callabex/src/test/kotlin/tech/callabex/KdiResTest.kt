/*
 * Checks how FinalStep.executeRes turns the outcome of a Res-style block into a plain value or a
 * KdiException. A returned value comes back as is, err("…") becomes a KdiException with that
 * message, and a thrown exception ends up as its cause. appWith registers a ModulesFactoryRes as a
 * tracked KdiModulesFactory, so the Res its createRes returns decides whether the extra modules
 * load or startup fails.
 */
package tech.callabex

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame
import kotlinx.coroutines.runBlocking
import tech.callabex.kata.result.Res
import tech.callabex.kata.result.ErrContext
import tech.callabex.kata.result.ErrMessage
import tech.callabex.kata.result.res
import tech.callabex.kdi.KdiException
import tech.callabex.kdi.data_structure.KdiModule
import tech.callabex.kdi.data_structure.KdiModulesFactory
import tech.callabex.kdi.dsl.builder.kdi_app.KdiAppSpecBuilders.FinalStep
import tech.callabex.kdi.dsl.module

class KdiResTest {
    private val app = FinalStep(listOf(module { single { "greeting" } }))

    @Test
    fun executeRes() = runBlocking {
        assertEquals("greeting!", app.executeRes { scope -> scope.get<String>() + "!" })
        val failed = assertFailsWith<KdiException> { app.executeRes { err("no luck") } }
        assertEquals("no luck", failed.message)
        val boom = IllegalStateException("boom")
        assertSame(boom, assertFailsWith<KdiException> { app.executeRes<Unit> { throw boom } }.cause)
    }

    private fun appWith(result: Res<List<KdiModule>>) = FinalStep(listOf(module {
        tracked<KdiModulesFactory>().single {
            object : ModulesFactoryRes {
                override suspend fun createRes() = result
            }
        }
    }))

    @Test
    fun modulesFactoryRes() = runBlocking {
        // res wraps the module list in Ok, so the module registering 42 is loaded and the scope
        // can return it.
        val ok = appWith(res { listOf(module { single { 42 } }) })
        assertEquals(42, ok.executeRes { scope -> scope.get<Int>() })
        val boom = IllegalStateException("boom")
        val err = ErrContext("outer", ErrMessage("inner", boom))
        val failed = assertFailsWith<KdiException> { appWith(err).executeRes { } }
        // The ErrContext chain is flattened outermost first, one message per line joined by the
        // platform separator, and the innermost ErrMessage's cause becomes the exception's cause.
        assertEquals("outer" + System.lineSeparator() + "inner", failed.message)
        assertSame(boom, failed.cause)
    }
}
