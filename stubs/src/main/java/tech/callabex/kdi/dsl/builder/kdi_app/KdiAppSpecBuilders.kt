// Stand-in for the maker's kdi dependency-injection library: only what callabex calls.
package tech.callabex.kdi.dsl.builder.kdi_app

import tech.callabex.kdi.data_structure.KdiModule
import tech.callabex.kdi.data_structure.KdiModulesFactory
import tech.callabex.kdi.data_structure.ScopeExecutor
import tech.callabex.kdi.dsl.ScopeDsl

object KdiAppSpecBuilders {
    class FinalStep(private val modules: List<KdiModule>) {
        /** Adds the modules of every tracked [KdiModulesFactory], then runs [executor] in the scope. */
        suspend fun <T> execute(executor: ScopeExecutor<T>): T {
            val scope = ScopeDsl(modules)
            scope.getTracked<KdiModulesFactory>().forEach { scope.add(it.create()) }
            return executor.execute(scope)
        }
    }
}
