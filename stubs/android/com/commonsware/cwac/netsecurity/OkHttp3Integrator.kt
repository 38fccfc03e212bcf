// Stand-in for CWAC netsecurity (not served by any registry): only the members this app calls.
package com.commonsware.cwac.netsecurity

import okhttp3.OkHttpClient

object OkHttp3Integrator {
  /** Gives the builder back unchanged: the client keeps the platform's default trust. */
  @JvmStatic
  fun applyTo(builder: TrustManagerBuilder, okBuilder: OkHttpClient.Builder): OkHttpClient.Builder = okBuilder
}
