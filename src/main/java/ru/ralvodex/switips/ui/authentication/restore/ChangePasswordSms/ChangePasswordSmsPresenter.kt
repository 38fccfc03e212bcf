/*
 * Runs the screen that sets a new password after an SMS restore, using the MVI pattern. Three view
 * streams and the model's request-state stream become ScreenEvents. reduce folds each event into a
 * ViewState, which holds per-field validation results and the request's loading, content and error
 * state. commandReducer reads the previous state and the state reduce produced. From these it
 * starts the password change once validation passes, and it navigates to login once the request
 * moves from loading to success.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField.Password
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField.PasswordConfirmation
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.hasErrors
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.core.validator.common.validation.validatePassword
import ru.ralvodex.switips.ui.core.validator.common.validation.validatePasswordConfirmation
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ChangePasswordSmsPresenter(
    private val authenticationModel: AuthenticationModel,
    private val resourceReader: ResourceReader,
    private val scope: Scope,
    private val router: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<ChangePasswordSmsScreen.View, ChangePasswordSmsScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Starts with no validation results and no request state.
     */
    override val initialState get() = ChangePasswordSmsScreen.ViewState(emptyMap(), null)

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent { view -> view.fieldChanges() }.map { FieldChanged(it.first, it.second) },
            intent { view -> view.allFieldValues() }.map { ChangePasswordSmsRequested(it) },
            intent { authenticationModel.setNewPasswordState }.map { loadingChange ->
                ChangePasswordSmsStateChanges(
                    state = LceStateGeneric(
                        isLoading = loadingChange.isLoading,
                        content = loadingChange.data,
                        error = loadingChange.error?.toUiErrorMessageOrDefault(
                            resourceReader,
                            scope.getInstance(TranslateModel::class.java)
                        )
                    )
                )
            },
            intent { view -> view.submitClicks() }.map { ChangePasswordSmsErrorDismissed() }
        )
    }

    override fun reduce(previousState: ChangePasswordSmsScreen.ViewState, event: ScreenEvent): ChangePasswordSmsScreen.ViewState {
        return when (event) {
            is FieldChanged -> {
                val newValidationResult = validatePassword(event.value, resourceReader)
                // Adding the pair to the map replaces only the changed field's entry. For example,
                // {Password: old} plus (Password to new) gives {Password: new}, and other fields
                // keep their results.
                val newValidationSet = previousState.validationState + (event.type to newValidationResult)
                previousState.copy(validationState = newValidationSet)
            }
            is ChangePasswordSmsRequested -> {
                // A missing field counts as an empty string, so validation still runs on it and
                // reports its failures.
                val password = event.fields[Password] ?: ""
                val passwordConfirmation = event.fields[PasswordConfirmation] ?: ""
                val passwordValidation = validatePassword(password, resourceReader)
                val passwordConfirmationValidation = validatePasswordConfirmation(passwordConfirmation, password, resourceReader)

                val allValidationsPassed = passwordValidation.all { it.isSatisfied }
                    && passwordConfirmationValidation.all { it.isSatisfied }

                // If every check passes, the map is emptied to clear old errors. Otherwise both
                // fields' full results are kept, the satisfied ones included.
                val validationSet = if (allValidationsPassed) {
                    emptyMap()
                } else {
                    mapOf(
                        Password to passwordValidation,
                        PasswordConfirmation to passwordConfirmationValidation
                    )
                }
                previousState.copy(validationState = validationSet)
            }
            is ChangePasswordSmsStateChanges -> {
                previousState.copy(changePasswordSmsState = event.state)
            }
            is ChangePasswordSmsErrorDismissed -> {
                // Setting this to null removes any loading, content or error state, so the view
                // shows none.
                previousState.copy(changePasswordSmsState = null)
            }
        }
    }

    override fun commandReducer(
        previousState: ChangePasswordSmsScreen.ViewState,
        newState: ChangePasswordSmsScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        return when (event) {
            is ChangePasswordSmsStateChanges -> {
                // Navigation happens only on the change from loading to success. A success state
                // that follows no loading state does not navigate again.
                if (previousState.changePasswordSmsState?.isLoading == true
                    && newState.changePasswordSmsState?.isSuccess() == true
                ) {
                    router.navigate(SwitipsRoute.LoginScreen())
                } else {
                    null
                }
            }
            is ChangePasswordSmsRequested -> {
                // This depends on reduce leaving validationState empty when every check passes.
                // Only the password is sent, not its confirmation, and the call is wrapped in a
                // lambda instead of being made here.
                if (!newState.validationState.hasErrors()) {
                    {
                        authenticationModel.setNewPassword(
                            event.fields[Password]!!
                        )
                    }
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
