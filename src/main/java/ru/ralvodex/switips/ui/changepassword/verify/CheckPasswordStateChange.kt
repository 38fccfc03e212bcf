/*
 * Verify screen event wrapping the latest password check state.
 */
package ru.ralvodex.switips.ui.changepassword.verify

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CheckPasswordStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
