/*
 * Screen event for a single edit: which input field changed and its new text.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField

internal data class FieldChanged(val type: ChangePasswordInputField, val value: String) : ScreenEvent()
