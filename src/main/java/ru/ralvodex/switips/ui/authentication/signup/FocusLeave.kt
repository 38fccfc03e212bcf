/*
 * Data-class ScreenEvent carrying input values keyed by SignUpInputField; equality compares the
 * whole map.
 */
package ru.ralvodex.switips.ui.authentication.signup

import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField

internal data class FocusLeave(
    val fieldValues: Map<SignUpInputField, String>
) : ScreenEvent()
