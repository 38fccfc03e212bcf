/*
 * Keeps the PIN code's persisted state: its MD5 hash, its store state and an attempts-left counter
 * held as a string. Saving resets the counter to 5 and then enables the PIN in PinCodeCipher.
 */
package ru.ralvodex.switips.repository.authentication

import authentication.PinCodeStoreState
import authentication.fromPinCodeStoreState

import io.reactivex.Completable

import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence
import ru.ralvodex.switips.data.storage.util.cache.md5
import ru.ralvodex.switips.repository.authentication.cipher.PinCodeCipher

class PinCodeRepositoryImpl(
  val pinCodePersistence: PinCodePersistence,
  private val pinCodeCipher: PinCodeCipher
) : PinCodeRepository {

  /**
   * The persistence writes run on subscription, and the cipher step starts only after they finish.
   */
  override fun savePinCode(pinCode: String): Completable {
    return Completable.fromAction {
      pinCodePersistence.pinCodeStoreState = PinCodeStoreState.InUse.fromPinCodeStoreState()
      pinCodePersistence.md5PinCode = pinCode.md5()
      pinCodePersistence.pinCodeAttemptsLeft = "5"
    }.andThen(pinCodeCipher.enablePinCode(pinCode))
  }

  fun saveEncryptedPinCode(encryptedPinCode: String) {
    pinCodePersistence.encryptedPinCode = encryptedPinCode
  }

  /**
   * The hash check and counter update run when this is called, not on subscription. For example, a
   * stored "5" and a wrong PIN give "4" and PinVerifyException(4). A missing or non-numeric
   * counter counts as 0 and becomes -1.
   */
  override fun verifyPinCode(pinCode: String): Completable {
    val pinCodeMd5Hash = pinCode.md5()
    return if (pinCodePersistence.md5PinCode == pinCodeMd5Hash) {
      pinCodePersistence.pinCodeAttemptsLeft = "5"
      Completable.complete()
    }else{
      val attemptsLeftToDecrease = pinCodePersistence.pinCodeAttemptsLeft?.toIntOrNull() ?: 0
      pinCodePersistence.pinCodeAttemptsLeft = (attemptsLeftToDecrease - 1).toString()
      Completable.error(PinVerifyException(pinCodePersistence.pinCodeAttemptsLeft?.toInt() ?: 0))
    }
  }

  override fun disablePinCode(): Completable = pinCodeCipher.disablePinCode()

}
