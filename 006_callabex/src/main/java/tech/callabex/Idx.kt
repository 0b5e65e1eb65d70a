/*
 * Wraps an integer array index, usable both as a direction and as a navigation step.
 */
package tech.callabex

@JvmInline
value class Idx(val idx: Int) : JsonDir, JsonNav {
    override fun pprint(): String = idx.toString()
}
