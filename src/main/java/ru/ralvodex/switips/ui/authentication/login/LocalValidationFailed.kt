/*
 * Screen event holding validation errors as a set, so duplicates collapse.
 */
package ru.ralvodex.switips.ui.authentication.login

data class LocalValidationFailed(val errors: Set<LoginScreen.ValidationError>) : ScreenEvent()
