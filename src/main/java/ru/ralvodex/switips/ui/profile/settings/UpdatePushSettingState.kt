/*
 * ScreenEvent subclass whose only value is an LceStateGeneric typed with Unit and String.
 */
package ru.ralvodex.switips.ui.profile.settings

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdatePushSettingState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
