/*
 * Event wrapping a lookup state whose error side is a plain string.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class FindCountryStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
