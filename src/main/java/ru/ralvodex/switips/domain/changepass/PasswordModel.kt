/*
 * Contract for requesting a password change and observing its progress as a stream of
 * LceStateGeneric values.
 */
package ru.ralvodex.switips.domain.changepass

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

interface PasswordModel {
    fun profileNewPasswordChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun changePassword(password: String, confirmPassword: String)
}
