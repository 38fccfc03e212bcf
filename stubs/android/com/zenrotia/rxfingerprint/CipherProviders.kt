// Stand-in for rxfingerprint (not served by any registry): only the members this app calls.
package com.zenrotia.rxfingerprint

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/** AES/CBC ciphers over a key of the AndroidKeyStore that opens only after a recognised finger. */
class AesCipherProvider(val context: Context, val keyName: String?, val keyInvalidatedByBiometricEnrollment: Boolean) {
    private val alias = keyName ?: context.packageName + ".fingerprint"

    internal fun encryptionCipher(): Cipher = cipher().apply { init(Cipher.ENCRYPT_MODE, key()) }

    internal fun decryptionCipher(iv: ByteArray): Cipher = cipher().apply { init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(iv)) }

    private fun cipher() = Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")

    /** The key kept under [alias], made on first use. */
    private fun key(): SecretKey {
        val store = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        (store.getKey(alias, null) as SecretKey?)?.let { return it }
        val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(true)
            .apply { if (Build.VERSION.SDK_INT >= 24) setInvalidatedByBiometricEnrollment(keyInvalidatedByBiometricEnrollment) }
            .build()
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE).run { init(spec); generateKey() }
    }

    private companion object {
        const val KEYSTORE = "AndroidKeyStore"
    }
}

/** The app encrypts with AES only (RxFingerprintImpl); the RSA provider is never used. */
class RsaCipherProvider(val context: Context, val keyName: String?, val keyInvalidatedByBiometricEnrollment: Boolean)
