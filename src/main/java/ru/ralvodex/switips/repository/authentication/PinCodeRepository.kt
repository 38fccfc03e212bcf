/*
 * Contract for saving, checking and disabling the PIN code, with each operation as a Completable.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Completable

interface PinCodeRepository {
  fun savePinCode(pinCode: String): Completable
  fun verifyPinCode(pinCode: String): Completable
  fun disablePinCode(): Completable
}
