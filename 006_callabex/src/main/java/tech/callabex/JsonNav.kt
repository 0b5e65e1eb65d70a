/*
 * Navigates a Jackson node by key, by index, or by a path of chained steps, and renders any step
 * as text.
 */
package tech.callabex

import com.fasterxml.jackson.databind.JsonNode

sealed interface JsonNav {

    operator fun invoke(node: JsonNode): JsonNode? {
        return when (val n = this) {
            is Key -> node[n.key]
            is Idx -> node[n.idx]
            is Path -> {
                var current: JsonNode? = node
                for (dir in n.path) {
                    // Each step is cast to JsonNav and applied to the previous result; once a step
                    // gives null, later steps are skipped and null is returned.
                    current = current?.let { (dir as JsonNav).invoke(it) }
                }
                return current // return the final result
            }
        }
    }

    fun pprint(): String {
        return when (val n = this) {
            is Key -> n.key.toString()
            is Idx -> n.idx.toString()
            is Path -> n.path.joinToString(".") { (it as JsonNav).pprint() }
        }
    }

    companion object {
        fun key(key: String) = Key(key)
        fun idx(idx: Int) = Idx(idx)
    }
}
