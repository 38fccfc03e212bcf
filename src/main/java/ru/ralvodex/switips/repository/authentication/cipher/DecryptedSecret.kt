/*
 * Holds plain text alongside AesCbcWithIntegrity secret keys as one immutable value.
 */
package ru.ralvodex.switips.repository.authentication.cipher

import com.tozny.crypto.android.AesCbcWithIntegrity

data class DecryptedSecret(
        val plainText: String,
        val key: AesCbcWithIntegrity.SecretKeys
)
