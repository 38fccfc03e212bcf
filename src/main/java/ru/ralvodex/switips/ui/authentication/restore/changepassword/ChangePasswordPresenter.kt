package ru.ralvodex.switips.ui.authentication.restore.changepassword

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.validator.R
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.ui.authentication.restore.changepassword.ChangePasswordScreen.View
import ru.ralvodex.switips.ui.authentication.restore.changepassword.ChangePasswordScreen.ViewState
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.validatePassword
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute

internal class ChangePasswordPresenter(
        private val authenticationModel: AuthenticationModel,
        private val resourceReader: ResourceReader,
        router: Router<SwitipsRoute, in RouteContext>,
        schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {
    private val router = router as Router<SwitipsRoute, RouteContext>

    override val initialState: ViewState get() {
        // Starts with no validation results and no password request in progress.
        return ViewState(emptyMap(), null)
    }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
                intent(View::fieldChanges)
                        .map { (field, value) -> FieldChanged(field, value) },

                intent(View::changePasswordIntent)
                        .map { ChangePasswordRequested(it) },

                intent { authenticationModel.setNewPasswordState() }
                        .map { state ->
                            ChangePasswordStateChanges(LceStateGeneric(
                                    state.isLoading,
                                    state.content,
                                    state.error?.errorToUiMessage(resourceReader)))
                        },

                intent(View::submitClicks)
                        .map { ChangePasswordErrorDismissed() }
        )
    }

    override fun commandReducer(
            previousState: ViewState,
            newState: ViewState,
            event: ScreenEvent
    ): (() -> Any?)? {
        return when (event) {
            is ChangePasswordRequested -> {
                // This reads newState, which reduce has already updated for this event. An empty
                // map means every rule passed.
                val hasErrors = newState.validationState
                        .values.any { ruleResults ->
                            ruleResults.any { !it.isSatisfied }
                        }
                when {
                    !hasErrors -> {
                        return {
                            authenticationModel.setNewPassword(
                                    password = event.fields[ChangePasswordInputField.Password]!!)
                            null
                        }
                    }
                    else -> null
                }
            }

            is ChangePasswordStateChanges -> {
                val iniState = previousState.changePasswordState
                val newState = newState.changePasswordState
                when {
                    // Navigation fires only on the transition from loading to success, so a
                    // success state that is emitted again, or follows a dismissed error, does not
                    // open the login screen a second time.
                    iniState != null && iniState.isLoading && newState != null && newState.isSuccess -> {
                        // navigateTo is called while the command is built, and the returned action
                        // runs only when the command executes.
                        val navigation = router.navigateTo(SwitipsRoute.LoginScreen())
                        return {
                            navigation()
                            null
                        }
                    }
                    else -> null
                }
            }

            else -> null
        }

    }

    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is ChangePasswordErrorDismissed -> previousState.copy(changePasswordState = null)

            is ChangePasswordStateChanges -> previousState.copy(changePasswordState = event.state)

            is FieldChanged -> {
                val field = event.type

                // Only the edited field is checked, and it is checked against the password rules.
                // The two fields are not compared until a change is requested.
                val newValidationResult = validatePassword(event.value, resourceReader)

                previousState.copy(validationState = previousState.validationState + (field to newValidationResult))
            }

            is ChangePasswordRequested -> {
                // A missing field counts as an empty string, so it is validated and reported like
                // any other input.
                val password = event.fields[ChangePasswordInputField.Password] ?: ""
                val confirmation = event.fields[ChangePasswordInputField.PasswordConfirmation] ?: ""

                val passwordValidation = validatePassword(password, resourceReader)

                // a mismatch is reported only when the confirmation itself passes every rule
                val confirmationRules = validatePassword(confirmation, resourceReader)
                val confirmationValidation =
                        when {
                            // A mismatch is checked only after the confirmation passes its own
                            // rules. With "abc12345" and a valid "abc12346", the single no-match
                            // error replaces the rule list.
                            confirmationRules.all(ValidationRuleResult::isSatisfied) && password != confirmation -> listOf(
                                    ValidationRuleResult(
                                            ruleDescription = resourceReader.getString(R.string.lib_change_password_no_match_error),
                                            isSatisfied = false)
                            )
                            else -> confirmationRules
                        }

                if (passwordValidation.all(ValidationRuleResult::isSatisfied)
                        && confirmationValidation.all(ValidationRuleResult::isSatisfied)) {
                    // Clearing to an empty map on success drops errors left over from earlier
                    // typing, and it lets commandReducer see no failures.
                    previousState.copy(validationState = emptyMap())
                } else {
                    previousState.copy(validationState = mapOf(
                            ChangePasswordInputField.Password to passwordValidation,
                            ChangePasswordInputField.PasswordConfirmation to confirmationValidation
                    ))
                }
            }
        }
    }
}
