// Stand-in for the maker's kdi dependency-injection library: only what callabex calls.
package tech.callabex.kdi.data_structure

import tech.callabex.kdi.dsl.ScopeDsl

data class Descriptor(val fqcn: String, val tag: Any? = null)

/** Creates a component inside a scope. */
typealias Provider<T> = suspend ScopeDsl.() -> T

object Providers {
    fun <T> instance(value: T): Provider<T> = { value }
}

class KdiModule(
    val creators: Map<Descriptor, Provider<*>>,
    val tracked: List<Pair<String, Provider<*>>>,
)

interface KdiModulesFactory {
    suspend fun create(): List<KdiModule>
}

interface ScopeExecutor<T> {
    suspend fun execute(scopeDsl: ScopeDsl): T
}
