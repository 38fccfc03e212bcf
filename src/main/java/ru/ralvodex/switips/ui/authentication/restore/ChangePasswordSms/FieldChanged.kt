/*
 * Screen event pairing an input field with its new text, matching what fieldChanges emits.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField

data class FieldChanged(val type: ChangePasswordInputField, val value: String): ScreenEvent()
