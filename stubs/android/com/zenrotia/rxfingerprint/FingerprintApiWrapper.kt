// Stand-in for rxfingerprint (not served by any registry): only the members this app calls.
package com.zenrotia.rxfingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import com.zenrotia.rxfingerprint.data.FingerprintResult
import io.reactivex.ObservableEmitter
import javax.crypto.Cipher

/** The device's fingerprint reader, through the platform's FingerprintManager (API 23+). */
class FingerprintApiWrapper(context: Context) {
    private val manager: FingerprintManager? =
        if (Build.VERSION.SDK_INT >= 23) context.getSystemService(FingerprintManager::class.java) else null

    fun isAvailable(): Boolean = manager != null && manager.isHardwareDetected && manager.hasEnrolledFingerprints()

    /**
     * Asks for a finger to unlock [cipher]. Each answer of the reader goes to [emitter] as
     * result(type, message, unlocked cipher or null); success ends the stream, a reader error fails it.
     */
    internal fun <T> authenticate(cipher: Cipher, emitter: ObservableEmitter<T>, result: (FingerprintResult, String?, Cipher?) -> T) {
        val signal = CancellationSignal()
        emitter.setCancellable { signal.cancel() }
        manager!!.authenticate(FingerprintManager.CryptoObject(cipher), signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(answer: FingerprintManager.AuthenticationResult) {
                val value = try {
                    result(FingerprintResult.AUTHENTICATED, null, answer.cryptoObject.cipher)
                } catch (e: Exception) {
                    emitter.tryOnError(e); return
                }
                emitter.onNext(value)
                emitter.onComplete()
            }

            override fun onAuthenticationFailed() = emitter.onNext(result(FingerprintResult.FAILED, null, null))

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) =
                emitter.onNext(result(FingerprintResult.HELP, helpString.toString(), null))

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                emitter.tryOnError(IllegalStateException(errString.toString()))
            }
        }, null)
    }
}
