/*
 * A data-class ScreenEvent wrapping LceStateGeneric<Unit, String>, so equality follows the wrapped
 * state.
 */
package ru.ralvodex.switips.ui.profile.settings

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LogoutStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
