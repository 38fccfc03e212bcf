/*
 * Declares the contract of an MVI login screen. The View exposes each user action as an RxJava
 * Observable and is rendered from one immutable ViewState. ViewStateRenderer offers separate
 * setters for parts of that state.
 */
package ru.ralvodex.switips.ui.authentication.login

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials

interface LoginScreen {

    /**
     * Errors found locally, before any login request. They are held in a Set, and data class
     * equality compares type and message, so the same error appears only once.
     */
    sealed class ValidationError {
        data class InvalidUsername(val message: String) : ValidationError()
        data class InvalidPassword(val message: String) : ValidationError()
    }

    interface View : MviView<ViewState> {
        fun errorDialogDismissed(): Observable<Unit>
        fun loginIntent(): Observable<LoginCredentials>
        fun signUpIntent(): Observable<Unit>
        fun restorePasswordIntent(): Observable<Unit>
        fun loginDemoIntent(): Observable<Unit>
        fun captchaIsShowed(): Observable<Unit>
        fun restorePasswordSuccessDismissed(): Observable<Unit>
        fun captchaSuccessfulIntent(): Observable<String>
        fun fillWithTestCredentialsIntent(): Observable<Unit>
    }

    /**
     * Unlike the other flags, showCaptcha is nullable, so it can be unset as well as true or
     * false.
     */
    data class ViewState(
        val credentials: LoginCredentials?,
        val localValidationErrors: Set<ValidationError>,
        val contentState: LceStateGeneric<Unit, String>,
        val showRestorePasswordSuccessMessage: Boolean,
        val restorePasswordSuccessCount: Int,
        val showCaptcha: Boolean?
    )

    interface ViewStateRenderer {
        fun setCredentials(credentials: LoginCredentials?)

        fun setLocalValidationErrors(localValidationErrors: Set<ValidationError>?)

        fun setShowCaptcha(showCaptcha: Boolean?)

        fun setRestorePasswordSuccessMessage(show: Boolean)
    }
}
