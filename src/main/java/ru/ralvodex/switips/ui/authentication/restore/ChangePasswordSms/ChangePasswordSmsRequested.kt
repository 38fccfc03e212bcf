/*
 * Event carrying each password field's text when the user asks to change the password.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField

data class ChangePasswordSmsRequested(
    val fields: Map<ChangePasswordInputField, String>
) : ScreenEvent()
