/*
 * Turns fingerprint-protected AES encryption and decryption of a string into an Observable of
 * FingerprintAuthResult. encrypt and decrypt each build a new library observable around a fresh
 * FingerprintApiWrapper and cipher provider, then pass it through one shared transformer. The
 * transformer maps library results and errors to FingerprintAuthResult and pushes every mapped
 * value into a relay, the only state kept across calls. Callers must check isFingerprintAvailable
 * first, since both methods throw otherwise.
 */
package ru.ralvodex.base.fingerprint

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrotia.rxfingerprint.AesCipherProvider
import com.zenrotia.rxfingerprint.AesDecryptionObservable
import com.zenrotia.rxfingerprint.AesEncryptionObservable
import com.zenrotia.rxfingerprint.Base64Provider
import com.zenrotia.rxfingerprint.EncryptionMethod
import com.zenrotia.rxfingerprint.FingerprintApiWrapper
import com.zenrotia.rxfingerprint.RsaCipherProvider
import com.zenrotia.rxfingerprint.RsaDecryptionObservable
import com.zenrotia.rxfingerprint.RsaEncryptionObservable
import com.zenrotia.rxfingerprint.data.FingerprintAuthenticationResult
import com.zenrotia.rxfingerprint.data.FingerprintDecryptionResult
import com.zenrotia.rxfingerprint.data.FingerprintEncryptionResult
import com.zenrotia.rxfingerprint.data.FingerprintResult
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.fingerprint.entity.FingerprintAuthResult

class RxFingerprintImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : RxFingerprint {

    /**
     * Receives results from every encrypt and decrypt stream; a relay never terminates, so it
     * outlives each finished operation.
     */
    private val authResultRelay = PublishRelay.create<FingerprintAuthResult>()

    /**
     * doOnNext comes after onErrorReturn, so the relay also gets the KeyInvalidated and Error
     * items produced from failures.
     */
    private val authResultTransformer = ObservableTransformer<FingerprintAuthenticationResult, FingerprintAuthResult> {
        // An exception thrown inside map, such as the IllegalStateException for an unmatched a()
        // or a NullPointerException from a null b, reaches onErrorReturn, which emits one last
        // item and completes.
        it.map { result ->
            when (result.a()) {
                FingerprintResult.FAILED -> FingerprintAuthResult.Failed
                FingerprintResult.HELP -> FingerprintAuthResult.Help(result.b!!)
                // Only this case reaches toAuthResult, which checks the concrete result type.
                FingerprintResult.AUTHENTICATED -> result.toAuthResult()
                else -> throw IllegalStateException("Unknown result.result type: ${result.a()}")
            }
        }.onErrorReturn { throwable ->
            if (throwable is KeyPermanentlyInvalidatedException) {
                // Kept apart from Error so callers can react to an invalidated key separately.
                FingerprintAuthResult.KeyInvalidated
            } else {
                FingerprintAuthResult.Error(throwable)
            }
        }.doOnNext { authResultRelay.accept(it) }
    }

    fun encrypt(
        stringToEncrypt: String
    ) : Observable<FingerprintAuthResult> {
        // require throws IllegalArgumentException at call time, outside any stream.
        require(isFingerprintAvailable()) { "Fingerprint must be available to encrypt. Before call 'encrypt' check fingerprint availability." }
        return when (EncryptionMethod.AES) {
            EncryptionMethod.AES ->
                try {
                    // The try only catches exceptions from constructing the provider and
                    // observable; the resulting error stream skips map and becomes KeyInvalidated
                    // or Error in onErrorReturn.
                    Observable.create(AesEncryptionObservable(FingerprintApiWrapper(context), AesCipherProvider(context, null, true), stringToEncrypt, Base64Provider()))
                } catch (e: Exception) {
                    Observable.error<FingerprintEncryptionResult>(e)
                }
            EncryptionMethod.RSA ->
                stringToEncrypt.takeIf { it != null }
                    ?.let {
                        try {
                            Observable.create(RsaEncryptionObservable(FingerprintApiWrapper(context), RsaCipherProvider(context, null, true), stringToEncrypt, Base64Provider()))
                        } catch (e: Exception) {
                            Observable.error<FingerprintEncryptionResult>(e)
                        }
                    }
                    ?: Observable.error<FingerprintEncryptionResult>(IllegalArgumentException("String to be encrypted is null. Can only encrypt valid strings"))
            else -> Observable.error<FingerprintEncryptionResult>(IllegalArgumentException("Unknown encryption method: ${EncryptionMethod.AES}"))
        }.compose(authResultTransformer)
    }

    fun decrypt(
        stringToDecrypt: String
    ) : Observable<FingerprintAuthResult> {
        // Same precondition as encrypt, thrown before a stream exists.
        require(isFingerprintAvailable()) { "Fingerprint must be available to decrypt. Before call 'decrypt' check fingerprint availability." }
        return when (EncryptionMethod.AES) {
            EncryptionMethod.AES ->
                try {
                    // Mirrors encrypt, with a new wrapper and cipher provider for each call.
                    Observable.create(AesDecryptionObservable(FingerprintApiWrapper(context), AesCipherProvider(context, null, true), stringToDecrypt, Base64Provider()))
                } catch (e: Exception) {
                    Observable.error<FingerprintDecryptionResult>(e)
                }
            EncryptionMethod.RSA ->
                try {
                    Observable.create(RsaDecryptionObservable(FingerprintApiWrapper(context), RsaCipherProvider(context, null, true), stringToDecrypt, Base64Provider()))
                } catch (e: Exception) {
                    Observable.error<FingerprintDecryptionResult>(e)
                }
            else -> Observable.error<FingerprintDecryptionResult>(IllegalArgumentException("Unknown decryption method: ${EncryptionMethod.AES}"))
        }.compose(authResultTransformer)
    }

    /**
     * Builds a new FingerprintApiWrapper on every call instead of reusing one.
     */
    fun isFingerprintAvailable(): Boolean = FingerprintApiWrapper(context).isAvailable()

    /**
     * Maps a successful library result to [FingerprintAuthResult].
     */
    private fun FingerprintAuthenticationResult.toAuthResult(): FingerprintAuthResult = when (this) {
        is FingerprintEncryptionResult -> {
            // When b() is false this throws IllegalAccessError instead of returning a value.
            if (b())
                FingerprintAuthResult.Encrypted(c)
            else
                throw IllegalAccessError("Fingerprint authentication was not successful, cannot access encryption result")
        }
        is FingerprintDecryptionResult -> {
            // Same check for decryption results, wrapping c in Decrypted.
            if (b())
                FingerprintAuthResult.Decrypted(c)
            else
                throw IllegalAccessError("Fingerprint authentication was not successful, cannot access decryption result")
        }
        else -> throw IllegalStateException("Unknown result type: $this")
    }


}
