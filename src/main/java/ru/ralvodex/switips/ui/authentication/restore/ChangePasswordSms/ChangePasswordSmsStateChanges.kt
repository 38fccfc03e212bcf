/*
 * Screen event that wraps an updated state of the password-change request.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ChangePasswordSmsStateChanges(val state: LceStateGeneric<Unit, String>): ScreenEvent()
