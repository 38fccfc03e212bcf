// Stand-in for rxfingerprint (not served by any registry): only the members this app calls.
package com.zenrotia.rxfingerprint

import android.content.Context

/** This machine has no fingerprint hardware: fingerprint is never available. */
class FingerprintApiWrapper(context: Context) {
    fun isAvailable(): Boolean = false
}
