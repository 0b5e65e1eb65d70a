// Stand-in for the maker's kdi dependency-injection library: only what callabex calls.
package tech.callabex.kdi.dsl.module

import tech.callabex.kdi.data_structure.Descriptor
import tech.callabex.kdi.data_structure.Provider
import tech.callabex.kdi.dsl.ScopeDsl

class ModuleDsl {
    val creators = mutableMapOf<Descriptor, Provider<*>>()
    val tracked = mutableListOf<Pair<String, Provider<*>>>()

    fun addCreator(module: ModuleDsl, descriptor: Descriptor, provider: Provider<*>) {
        module.creators[descriptor] = provider
    }

    inline fun <reified T> single(noinline block: suspend ScopeDsl.() -> T) =
        addCreator(this, Descriptor(T::class.qualifiedName!!), block)

    inline fun <reified T> tracked(): Tracked<T> = Tracked(this, T::class.qualifiedName!!)

    /** Registers components that [ScopeDsl.getTracked] gives together. */
    class Tracked<T>(private val module: ModuleDsl, private val fqcn: String) {
        fun single(block: suspend ScopeDsl.() -> T) {
            module.tracked += fqcn to block
        }
    }
}
