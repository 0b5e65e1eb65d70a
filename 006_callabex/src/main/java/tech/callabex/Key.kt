/*
 * Key is a JsonDir and JsonNav whose pprint is the raw key text.
 */
package tech.callabex

@JvmInline value class Key(val key: String) : JsonDir, JsonNav {
  override fun pprint(): String = key
}
