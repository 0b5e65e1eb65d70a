/*
 * Checks that named OkHttp clients registered through the kdi module DSL come out configured by
 * their own builder modifiers. runApp builds one module that sets up the github and logged metas,
 * registers an OkHttpClientKdiBootstrapper as a tracked KdiModulesFactory, then applies the test's
 * own setup. It then runs the test block inside the resulting scope through FinalStep. Each test
 * looks clients up by tag and compares their timeout, interceptors or identity.
 */
package tech.callabex

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import tech.callabex.kdi.data_structure.KdiModulesFactory
import tech.callabex.kdi.data_structure.ScopeExecutor
import tech.callabex.kdi.dsl.ScopeDsl
import tech.callabex.kdi.dsl.builder.kdi_app.KdiAppSpecBuilders.FinalStep
import tech.callabex.kdi.dsl.module
import tech.callabex.kdi.dsl.module.ModuleDsl

class Api(val client: OkHttpClient)

class KdiOkhttpTest {
    /**
     * Passes every request through unchanged; the tests only compare it by identity in the logged
     * client's interceptor list.
     */
    private val logging = Interceptor { chain -> chain.proceed(chain.request()) }

    private val github = OkHttpClientKdiMeta("github") {
        object : OkHttpClientBuilderModifier {
            /**
             * A 7 second call timeout, which the test reads back as callTimeoutMillis 7000.
             */
            override fun modify(input: OkHttpClient.Builder) = input.callTimeout(java.time.Duration.ofSeconds(7))
        }
    }

    private val logged = OkHttpClientKdiMeta("logged") {
        object : OkHttpClientBuilderModifier {
            override fun modify(input: OkHttpClient.Builder) = input.addInterceptor(logging)
        }
    }

    private fun <T> runApp(setup: ModuleDsl.() -> Unit, block: suspend ScopeDsl.() -> T): T = runBlocking {
        val app = module {
            okhttpSetup(github)
            okhttpSetup(logged)
            // The bootstrapper is registered as a tracked KdiModulesFactory and built from
            // getTracked() in the same scope.
            tracked<KdiModulesFactory>().single { OkHttpClientKdiBootstrapper(getTracked()) }
            // setup runs last, so a test's own registrations go into the same module as the two
            // client setups.
            setup()
        }
        FinalStep(listOf(app)).execute(object : ScopeExecutor<T> {
            override suspend fun execute(scopeDsl: ScopeDsl) = scopeDsl.block()
        })
    }

    @Test
    fun namedClients() {
        val (githubClient, loggedClient) = runApp({}) {
            // Looking up by the meta's tag and by the literal "logged-okhttpclient" shows that a
            // tag is the name followed by "-okhttpclient".
            get<OkHttpClient>(github.tag) to get<OkHttpClient>("logged-okhttpclient")
        }
        assertEquals("github-okhttpclient", github.tag)
        assertEquals(7000, githubClient.callTimeoutMillis)
        assertEquals(emptyList(), githubClient.interceptors)
        // Nothing sets a timeout on logged, so OkHttp's default of 0 (no call timeout) remains,
        // just as github keeps an empty interceptor list.
        assertEquals(0, loggedClient.callTimeoutMillis)
        assertEquals(listOf(logging), loggedClient.interceptors)
    }

    @Test
    fun componentFromNamedClient() {
        // A Delegate only supplies the meta; the assertions expect name, tag and block to be
        // forwarded from logged unchanged.
        val meta = object : OkHttpClientKdiMeta.Delegate {
            override val okHttpClientKdiMeta = logged
        }
        assertEquals(listOf(logged.name, logged.tag), listOf(meta.name, meta.tag))
        assertSame(logged.block, meta.block)
        val (api, client) = runApp({ okHttpClient(meta) { client -> Api(client) } }) {
            get<Api>() to get<OkHttpClient>(logged.tag)
        }
        // The same instance, so the Api component got the client registered under the logged tag,
        // not a second one.
        assertSame(client, api.client)
    }
}
