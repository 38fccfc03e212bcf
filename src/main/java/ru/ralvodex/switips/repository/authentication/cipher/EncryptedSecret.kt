/*
 * Carries cypher text and salt as strings, together with AesCbcWithIntegrity secret keys.
 */
package ru.ralvodex.switips.repository.authentication.cipher

import com.tozny.crypto.android.AesCbcWithIntegrity

data class EncryptedSecret(
        val cypherText: String,
        val salt: String,
        val key: AesCbcWithIntegrity.SecretKeys
)
