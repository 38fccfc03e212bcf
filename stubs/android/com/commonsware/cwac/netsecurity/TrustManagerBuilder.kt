// Stand-in for CWAC netsecurity (not served by any registry): only the members this app calls.
// The platform's default trust is used; the manifest's network security config is not read.
package com.commonsware.cwac.netsecurity

import android.content.Context

class TrustManagerBuilder {
  fun withManifestConfig(context: Context): TrustManagerBuilder = this
}
