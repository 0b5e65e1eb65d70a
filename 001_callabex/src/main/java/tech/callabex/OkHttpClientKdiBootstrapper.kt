/*
 * Turns each OkHttpClientKdiFactory into a built OkHttpClient and registers all of them in a
 * single Kdi module. Clients are built eagerly inside create, before the module is assembled. The
 * module block then wraps each client in an instance provider and adds it under a Descriptor made
 * of the OkHttpClient class name plus that factory's tag. An empty factory set yields one module
 * with nothing added.
 */
package tech.callabex

import okhttp3.OkHttpClient
import tech.callabex.kdi.data_structure.Descriptor
import tech.callabex.kdi.data_structure.KdiModule
import tech.callabex.kdi.data_structure.KdiModulesFactory
import tech.callabex.kdi.data_structure.Providers
import tech.callabex.kdi.dsl.module
import tech.callabex.kdi.dsl.modules

class OkHttpClientKdiBootstrapper(private val factories: Set<OkHttpClientKdiFactory>) : KdiModulesFactory {
    override suspend fun create(): List<KdiModule> {
        val taggedClients = factories.map {
            // Each factory gets a fresh Builder, so one modifier's settings never leak into
            // another client.
            val client = it.modifier.modify(OkHttpClient.Builder()).build()
            it.tag to client
        }
        return modules {
            +module(
                block = {
                    taggedClients.forEach { (tag, client) ->
                        val provider = Providers.instance(client)
                        val fqcn = OkHttpClient::class.qualifiedName
                            ?: throw IllegalStateException("Cannot create a component without a qualified name")
                        addCreator(
                            this,
                            Descriptor(fqcn, tag),
                            provider
                        )
                    }
                }
            )
        }
    }
}
