// Stand-in for rxfingerprint (not served by any registry): only the members this app calls.
package com.zenrotia.rxfingerprint

import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

// Without fingerprint hardware every operation ends in an error.
private fun ObservableEmitter<*>.noHardware() = onError(IllegalStateException("Fingerprint hardware is not available"))

class AesEncryptionObservable(api: FingerprintApiWrapper, cipherProvider: AesCipherProvider, toEncrypt: String, base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintEncryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintEncryptionResult>) = emitter.noHardware()
}

class AesDecryptionObservable(api: FingerprintApiWrapper, cipherProvider: AesCipherProvider, encrypted: String, base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintDecryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintDecryptionResult>) = emitter.noHardware()
}

class RsaEncryptionObservable(api: FingerprintApiWrapper, cipherProvider: RsaCipherProvider, toEncrypt: String, base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintEncryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintEncryptionResult>) = emitter.noHardware()
}

class RsaDecryptionObservable(api: FingerprintApiWrapper, cipherProvider: RsaCipherProvider, encrypted: String, base64: Base64Provider) :
    ObservableOnSubscribe<FingerprintDecryptionResult> {
    override fun subscribe(emitter: ObservableEmitter<FingerprintDecryptionResult>) = emitter.noHardware()
}
