/*
 * One step that customizes an OkHttpClient builder and returns the builder to use next.
 */
package tech.callabex

import okhttp3.OkHttpClient

interface OkHttpClientBuilderModifier {
    fun modify(input: OkHttpClient.Builder): OkHttpClient.Builder
}
