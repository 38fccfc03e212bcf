/*
 * Derives AES and MAC keys from a PIN plus a random salt and uses them to encrypt the stored
 * refresh token, which is saved as an "iv:mac:ciphertext" string, or to verify and decrypt it.
 * enablePinCode writes the salt, the secret and the InUse state; unlock needs all three, so it
 * fails until enablePinCode has run. Both successful paths cache the derived keys in secretKeys.
 * Both persistence objects are injected, and PinCodeCipherFactory builds the class from a
 * Toothpick scope.
 */
package ru.ralvodex.switips.repository.authentication.cipher

import android.util.Base64
import authentication.PinCodeStoreState
import authentication.PinCodeUpdateState
import authentication.fromPinCodeStoreState
import authentication.toPinCodeStoreState
import com.tozny.crypto.android.AesCbcWithIntegrity
import com.tozny.crypto.android.AesCbcWithIntegrity.CipherTextIvMac
import com.tozny.crypto.android.AesCbcWithIntegrity.SecretKeys
import io.reactivex.Completable
import io.reactivex.Single
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import ru.ralvodex.switips.data.storage.persistence.AuthTokensPersistence
import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence

/**
 * PinCodeCipher encrypts and decrypts refresh token with the pin code.
 *
 * [unlock] accepts pin code and returns the refresh token if successful.
 */
class PinCodeCipher(
        private val pinCodePersistence: PinCodePersistence,
        private val authTokensPersistence: AuthTokensPersistence
) {

    /**
     * Volatile makes keys written on an Rx worker thread visible to readers on other threads. The
     * field stays null until unlock or enablePinCode succeeds.
     */
    @Volatile
    var secretKeys: SecretKeys? = null

    private fun storeSecretKeys(secretKeys: SecretKeys) {
        this.secretKeys = secretKeys
    }

    /**
     * Runs on each subscription. A wrong state, missing data, a malformed secret or a MAC mismatch
     * is emitted as an error.
     */
    fun unlock(pinCode: String): Single<String> = Single.fromCallable {
        if (pinCodePersistence.pinCodeStoreState.toPinCodeStoreState() != PinCodeStoreState.InUse) {
            error("Trying to unlock persistence which is not in use. It's ${pinCodePersistence.pinCodeStoreState}")
        }
        val encryptedSecret = pinCodePersistence.pinCodeTokenSecret
                ?: throw IllegalArgumentException("Failed to unlock, no secret")
        val salt = pinCodePersistence.pinCodeTokenSalt
                ?: throw IllegalArgumentException("Failed to unlock, no salt")
        // The same PIN and salt give the same key pair, so only the PIN entered at enable time
        // reproduces the stored keys.
        val secretKeys = AesCbcWithIntegrity.generateKeyFromPassword(pinCode, Base64.decode(salt, Base64.DEFAULT))

        // stored as iv:mac:ciphertext; trailing empty parts are dropped like Java's String.split does
        val (iv, macBytes, ciphertext) = encryptedSecret.split(":").dropLastWhile { it.isEmpty() }
                .takeIf { it.size == 3 }?.map { Base64.decode(it, Base64.NO_WRAP) }
                ?: throw IllegalArgumentException("Cannot parse iv:ciphertext:mac")
        // The MAC covers the IV followed by the ciphertext, built the same way as in
        // enablePinCode.
        val civ = CipherTextIvMac.ivCipherConcat(iv, ciphertext)
        // A wrong PIN derives a different integrity key, so it fails here before any decryption is
        // attempted. The comparison runs in constant time.
        if (!AesCbcWithIntegrity.constantTimeEq(AesCbcWithIntegrity.generateMac(civ, secretKeys.integrityKey), macBytes)) {
            throw GeneralSecurityException("MAC stored in civ does not match computed MAC.")
        }
        val secret = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.DECRYPT_MODE, secretKeys.confidentialityKey, IvParameterSpec(iv))
            doFinal(ciphertext)
        }.toString(Charsets.UTF_8)
        // This is reached only after both the MAC check and decryption pass, so a failed attempt
        // never replaces keys that are already cached.
        storeSecretKeys(secretKeys)
        secret
    }

    fun enablePinCode(pinCode: String): Completable = Completable.fromAction {
        // When no tokens are stored, an empty string is encrypted.
        val randomRefreshToken = authTokensPersistence.getAuthTokens()?.refreshToken ?: ""
        val salt = AesCbcWithIntegrity.generateSalt()
        val secretKeys = AesCbcWithIntegrity.generateKeyFromPassword(pinCode, salt)
        val plainRefToken = randomRefreshToken.toByteArray(Charsets.UTF_8)
        val iv = AesCbcWithIntegrity.generateIv()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeys.confidentialityKey, IvParameterSpec(iv))
        // The IV is read back from the initialised cipher, so the IV that is stored is the one
        // actually used.
        val localIv = cipher.iv
        val ciphertext = cipher.doFinal(plainRefToken)
        val civ = CipherTextIvMac.ivCipherConcat(localIv, ciphertext)
        val macBytes = AesCbcWithIntegrity.generateMac(civ, secretKeys.integrityKey)
        // The field order must match the destructuring in unlock. The Base64 alphabet has no
        // colon, so splitting on ':' always recovers three fields.
        val output = String.format("%s:%s:%s",
                Base64.encodeToString(localIv, Base64.NO_WRAP),
                Base64.encodeToString(macBytes, Base64.NO_WRAP),
                Base64.encodeToString(ciphertext, Base64.NO_WRAP))
        val saltString = Base64.encodeToString(salt, Base64.DEFAULT)
        pinCodePersistence.pinCodeTokenSalt = saltString
        pinCodePersistence.pinCodeTokenSecret = output
        // Salt and secret are written before the state becomes InUse, which unlock checks first.
        pinCodePersistence.pinCodeStoreState = PinCodeStoreState.InUse.fromPinCodeStoreState()
        pinCodePersistence.pinCodeUpdateState = PinCodeUpdateState.Setup.name.lowercase()
        storeSecretKeys(secretKeys)
    }

    /**
     * Only the state changes. The salt, the secret and any cached secretKeys are left in place.
     */
    fun disablePinCode(): Completable = Completable.fromAction {
        pinCodePersistence.pinCodeStoreState = PinCodeStoreState.Disabled.fromPinCodeStoreState()
    }

}
