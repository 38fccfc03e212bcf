/*
 * Makes AES keys in the Android Keystore and opens encrypting ciphers on them, for Android M and
 * later. createKey stores a key under a name for AES/CBC/PKCS7 encryption and decryption that
 * needs user authentication. createCipher later loads the key by that same name and starts a
 * matching Cipher in encrypt mode. If the keystore reports the key as permanently invalidated,
 * createCipher throws NeedToResetFingerprintException instead.
 */
package ru.ralvodex.switips.domain.security.fingerprint

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

/**
 * KeyGenParameterSpec and KeyPermanentlyInvalidatedException exist only from API 23, so this class
 * must only be used on M or later.
 */
@TargetApi(Build.VERSION_CODES.M)
class MFingerprintKeys : FingerprintKeys {
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
        NoSuchPaddingException::class,
        NeedToResetFingerprintException::class
    )
    override fun createCipher(keyName: String): Cipher {
        // The transformation must match the block mode and padding given in createKey, or the
        // keystore rejects the key at init.
        val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        // The AndroidKeyStore must be loaded before reading; it takes null because there is no
        // input stream.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Precondition: createKey has run for keyName; otherwise getKey returns null and the cast
        // to SecretKey fails.
        val key = keyStore.getKey(keyName, null) as SecretKey
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key)
        } catch (e: KeyPermanentlyInvalidatedException) {
            // The keystore throws this when the key can no longer be used, such as after the lock
            // screen is removed or a new fingerprint is enrolled.
            throw NeedToResetFingerprintException()
        }

        return cipher
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    override fun createKey(keyName: String) {
        // The generator runs inside the AndroidKeyStore provider, so the key is stored there under
        // keyName.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val keyGenParameterSpec = KeyGenParameterSpec
            .Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setUserAuthenticationRequired(true)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .build()
        keyGenerator.init(keyGenParameterSpec)
        keyGenerator.generateKey()
    }

}
