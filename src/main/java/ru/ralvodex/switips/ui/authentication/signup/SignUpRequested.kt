/*
 * Data-class ScreenEvent carrying input values keyed by SignUpInputField for a sign-up attempt.
 */
package ru.ralvodex.switips.ui.authentication.signup

import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField

internal data class SignUpRequested(
    val fieldValues: Map<SignUpInputField, String>
) : ScreenEvent()
