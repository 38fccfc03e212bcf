// Stand-in for rxfingerprint (not served by any registry): only the members this app calls.
package com.zenrotia.rxfingerprint

import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Encrypts [toEncrypt] once a finger unlocks the key: "iv:cipher text", both in Base64. */
class AesEncryptionObservable(private val api: FingerprintApiWrapper, private val cipherProvider: AesCipherProvider,
                              private val toEncrypt: String, private val base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintEncryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintEncryptionResult>) =
        api.authenticate(cipherProvider.encryptionCipher(), emitter) { result, message, cipher ->
            FingerprintEncryptionResult(result, message, cipher?.let { base64.encode(it.iv) + ":" + base64.encode(it.doFinal(toEncrypt.toByteArray())) })
        }
}

/** Decrypts what [AesEncryptionObservable] made once a finger unlocks the key. */
class AesDecryptionObservable(private val api: FingerprintApiWrapper, private val cipherProvider: AesCipherProvider,
                              private val encrypted: String, private val base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintDecryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintDecryptionResult>) {
        val (iv, data) = encrypted.split(':')
        api.authenticate(cipherProvider.decryptionCipher(base64.decode(iv)), emitter) { result, message, cipher ->
            FingerprintDecryptionResult(result, message, cipher?.let { String(it.doFinal(base64.decode(data))) })
        }
    }
}

// The app encrypts with AES only (RxFingerprintImpl); the RSA forms end in an error.
private fun ObservableEmitter<*>.rsaUnused() = onError(UnsupportedOperationException("RSA fingerprint encryption is not used by this app"))

class RsaEncryptionObservable(api: FingerprintApiWrapper, cipherProvider: RsaCipherProvider, toEncrypt: String, base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintEncryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintEncryptionResult>) = emitter.rsaUnused()
}

class RsaDecryptionObservable(api: FingerprintApiWrapper, cipherProvider: RsaCipherProvider, encrypted: String, base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintDecryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintDecryptionResult>) = emitter.rsaUnused()
}
