/*
 * Paypass event that carries the password check's progress, with String error messages.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CheckPasswordStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
