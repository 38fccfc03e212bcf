/*
 * Event carrying a new login state, typed with Unit and String.
 */
package ru.ralvodex.switips.ui.authentication.login

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoginStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
