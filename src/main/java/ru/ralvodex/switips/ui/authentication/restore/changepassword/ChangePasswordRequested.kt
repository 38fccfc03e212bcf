/*
 * Screen event carrying the text of every change-password field, keyed by field, as one request.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField

internal data class ChangePasswordRequested(val fields: Map<ChangePasswordInputField, String>) : ScreenEvent()
