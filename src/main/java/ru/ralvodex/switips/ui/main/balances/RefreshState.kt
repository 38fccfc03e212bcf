/*
 * ScreenEvent wrapping a refresh LCE state whose error type is String.
 */
package ru.ralvodex.switips.ui.main.balances

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class RefreshState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
