package ru.ralvodex.switips.repository.authentication

import authentication.PinCodeStoreState
import authentication.fromPinCodeStoreState

import io.reactivex.Completable

import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence
import ru.ralvodex.switips.data.storage.util.cache.md5
import ru.ralvodex.switips.repository.authentication.cipher.PinCodeCipher

class PinCodeRepositoryImpl(
  private val pinCodePersistence: PinCodePersistence,
  private val pinCodeCipher: PinCodeCipher
) : PinCodeRepository {

  fun savePinCode(pinCode: String): Completable {
    return Completable.fromAction {
      pinCodePersistence.setPinCodeStoreState(PinCodeStoreState.InUse.fromPinCodeStoreState())
      pinCodePersistence.md5PinCode = pinCode.md5()
      pinCodePersistence.pinCodeAttemptsLeft = "5"
    }.andThen(pinCodeCipher.enablePinCode(pinCode))
  }

  fun saveEncryptedPinCode(encryptedPinCode: String) {
    pinCodePersistence.setEncryptedPinCode(encryptedPinCode)
  }

  fun verifyPinCode(pinCode: String): Completable {
    val pinCodeMd5Hash = pinCode.md5()
    return if (pinCodePersistence.md5PinCode == pinCodeMd5Hash) {
      pinCodePersistence.pinCodeAttemptsLeft = "5"
      Completable.complete()
    }else{
      val attemptsLeftToDecrease = pinCodePersistence.pinCodeAttemptsLeft?.toIntOrNull() ?: 0
      pinCodePersistence.setPinCodeAttemptsLeft((attemptsLeftToDecrease - 1).toString())
      Completable.error(PinVerifyException(pinCodePersistence.pinCodeAttemptsLeft?.toInt() ?: 0))
    }
  }

}
