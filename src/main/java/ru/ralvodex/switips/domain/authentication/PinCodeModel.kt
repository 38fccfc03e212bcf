/*
 * Contract for PIN protection. The command methods return nothing, so outcomes arrive only through
 * the LceStateGeneric streams and the store-state stream.
 */
package ru.ralvodex.switips.domain.authentication

import authentication.PinCodeStoreState
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

interface PinCodeModel {
  fun verifyPinCodeState(): Observable<LceStateGeneric<Unit, Throwable>>
  fun enablePinCodeState(): Observable<LceStateGeneric<Unit, Throwable>>
  fun verifyPinCode(pinCode: String)
  fun observePinCodeStoreState(): Observable<PinCodeStoreState>
  fun enablePinCode(pinCode: String)
  fun disablePinCode()
}
