/*
 * Declares the user profile operations. profile and observeLanguage emit values as Observables,
 * and every other method returns a Completable that signals only success or failure. All methods
 * except observeLanguage, sendFeedback and checkPassword take a userId.
 */
package ru.ralvodex.switips.repository.profile

import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile

interface ProfileRepository {
    fun profile(userId: String): Observable<UserProfile>
    fun refreshProfile(userId: String, force: Boolean): Completable
    fun updateSex(userId: String, sex: Sex): Completable
    fun updateNameSurname(userId: String, name: String?, surname: String?): Completable
    fun updateCity(userId: String, cityId: String?, city: String?): Completable
    fun updateBirthday(userId: String, birthday: String): Completable
    fun updateLanguage(userId: String, language: Language): Completable
    fun inviteUser(userId: String, invitedLogin: String): Completable
    fun observeLanguage(): Observable<Language>
    fun sendFeedback(title: String, message: String, photo: List<File>): Completable
    fun sendQrReport(userId: String, qrCode: String): Completable
    fun resendConfirmationCode(userId: String): Completable
    fun confirmPhone(userId: String, code: String): Completable
    /**
     * Returns no value, so the caller can read the result of the check only as completion versus
     * error.
     */
    fun checkPassword(password: String): Completable
    fun unconfirmPhoneNumber(userId: String, phoneNumber: String): Completable
}
