/*
 * Screen event that carries an updated state of the password change request.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class ChangePasswordStateChanges(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
