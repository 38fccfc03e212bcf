// Stand-in for rxfingerprint (not served by any registry): only the members this app calls.
package com.zenrotia.rxfingerprint

import android.util.Base64

class Base64Provider {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
