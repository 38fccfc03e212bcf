/*
 * Setup screen event wrapping the latest update-password loading, content or error state.
 */
package ru.ralvodex.switips.ui.changepassword.setup

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdatePassStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
