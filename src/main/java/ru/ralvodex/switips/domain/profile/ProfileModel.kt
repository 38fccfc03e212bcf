/*
 * Declares the profile operations a presentation layer can call: action methods that return Unit
 * and take inputs such as strings, files, a Language or a Sex, and Observable streams that report
 * data or progress. Because the actions return nothing, callers learn outcomes only by subscribing
 * to the streams, nine of which are LceStateGeneric states whose error type is Throwable.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Observable
import java.io.File
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile

/**
 * The members ProfileModelImpl overrides.
 */
interface ProfileModel {
    fun observeProfile(): Observable<UserProfile>
    fun getProfileOnce(): Observable<UserProfile>
    fun checkPasswordState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun updateBirthdayState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun contentState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun languageChanges(): Observable<Language>
    fun updateLanguageState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun updateSexState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun updatePushSettingState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun enableReceivingPush(): Observable<Boolean>
    fun updatePhoneNumberState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun updateCountryState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun updateInvitedLoginState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun startSmsTimer()
    fun refresh(skipCache: Boolean)
    fun sendFeedback(title: String, message: String, photo: List<File>)
    fun updateLanguage(language: Language)
    fun updateSex(sex: Sex)
    fun checkPassword(password: String)
    fun updateCity(idCity: String)
    fun updateCountry(idCountry: String)
    /**
     * Both parts are nullable, so either one can be passed as null.
     */
    fun updateNameSurname(name: String?, surname: String?)
    fun updatePushSetting(isPush: Boolean)
    fun updateBirthday(birthday: String)
    /**
     * The phone number here and the code in the next method are both nullable.
     */
    fun updatePhoneNumber(phoneNumber: String?)
    fun updatePhoneNumberSendCode(code: String?)
    fun sendCode()
    fun updateInvitedLogin(invitedLogin: String)
}
