/*
 * Wraps a new password and its confirmation into a PasswordsNM body and returns the API's
 * Completable for that request.
 */
package ru.ralvodex.switips.repository.changepassword

import io.reactivex.Completable
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.PasswordsNM

class PasswordRepositoryImpl(val api: SwitipsApi) :
    PasswordRepository {

    /**
     * Callers need the concrete type, since the interface declares nothing.
     */
    fun changePassword(password: String, confirmPassword: String): Completable{
        val passwords = PasswordsNM(
            password = password,
            confirm_password = confirmPassword)

        return api.profileNewPassword(passwords)
    }

}
