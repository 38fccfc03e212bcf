/*
 * Declares the two key operations the app needs under a string name: create a key, then get a
 * Cipher set up with it. A name must go through createKey before createCipher can find its key.
 * NeedToResetFingerprintException in createCipher's throws list is how a caller learns the stored
 * key must be made again.
 */
package ru.ralvodex.switips.domain.security.fingerprint

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

interface FingerprintKeys {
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
    fun createCipher(keyName: String): Cipher

    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    fun createKey(keyName: String)
}
