package ru.ralvodex.switips.domain.security.fingerprint

import javax.crypto.Cipher

/**
 * Both methods throw NotImplementedError, so bind this only where no caller uses them.
 */
class NotImplementedFingerprintKeys : FingerprintKeys {

    override fun createCipher(keyName: String): Cipher = TODO("not implemented")

    override fun createKey(keyName: String) {
        TODO("not implemented")
    }
}
