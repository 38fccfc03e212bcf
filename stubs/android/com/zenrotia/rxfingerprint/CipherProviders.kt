// Stand-in for rxfingerprint (not served by any registry): only the members this app calls.
package com.zenrotia.rxfingerprint

import android.content.Context

class AesCipherProvider(val context: Context, val keyName: String?, val keyInvalidatedByBiometricEnrollment: Boolean)

class RsaCipherProvider(val context: Context, val keyName: String?, val keyInvalidatedByBiometricEnrollment: Boolean)
