// Stand-in for the maker's kdi dependency-injection library: only what callabex calls.
package tech.callabex.kdi.dsl

import java.util.IdentityHashMap
import tech.callabex.kdi.KdiException
import tech.callabex.kdi.data_structure.Descriptor
import tech.callabex.kdi.data_structure.KdiModule
import tech.callabex.kdi.data_structure.Provider
import tech.callabex.kdi.dsl.module.ModuleDsl

fun module(block: ModuleDsl.() -> Unit): KdiModule =
    ModuleDsl().apply(block).let { KdiModule(it.creators, it.tracked) }

class ModulesDsl {
    val modules = mutableListOf<KdiModule>()

    operator fun KdiModule.unaryPlus() {
        modules += this
    }
}

fun modules(block: ModulesDsl.() -> Unit): List<KdiModule> = ModulesDsl().apply(block).modules

/** One scope: each component is created on its first request and then reused. */
class ScopeDsl(modules: List<KdiModule>) {
    private val creators = mutableMapOf<Descriptor, Provider<*>>()
    private val tracked = mutableListOf<Pair<String, Provider<*>>>()
    private val instances = IdentityHashMap<Provider<*>, Any?>()

    init {
        add(modules)
    }

    fun add(modules: List<KdiModule>) = modules.forEach {
        creators += it.creators
        tracked += it.tracked
    }

    suspend inline fun <reified T> get(tag: Any? = null): T = component(Descriptor(T::class.qualifiedName!!, tag)) as T

    suspend inline fun <reified T> getTracked(): Set<T> = trackedComponents(T::class.qualifiedName!!).map { it as T }.toSet()

    suspend fun component(descriptor: Descriptor): Any? =
        instance(creators[descriptor] ?: throw KdiException("No component registered for $descriptor"))

    suspend fun trackedComponents(fqcn: String): List<Any?> = tracked.filter { it.first == fqcn }.map { instance(it.second) }

    private suspend fun instance(provider: Provider<*>): Any? =
        if (instances.containsKey(provider)) instances[provider] else provider().also { instances[provider] = it }
}
