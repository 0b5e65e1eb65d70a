package tech.callabex

import okhttp3.OkHttpClient
import tech.callabex.kdi.dsl.ScopeDsl
import tech.callabex.kdi.dsl.module.ModuleDsl

fun ModuleDsl.okhttpSetup(meta: OkHttpClientKdiMeta) {
  tracked<OkHttpClientKdiFactory>().single {
    // meta.block is called with this scope.
    val modifier = meta.block(this)
    OkHttpClientKdiFactory(meta.tag, meta.name, modifier)
  }
}

/**
 * Registers a single C that block builds from the client under meta.tag.
 */
inline fun <reified C> ModuleDsl.okHttpClient(
  meta: OkHttpClientKdiMeta,
  noinline block: suspend ScopeDsl.(OkHttpClient) -> C
) {
  single {
    // the client registered under the meta's tag is handed to the block
    val client = get<OkHttpClient>(meta.tag)
    block(client)
  }
}
