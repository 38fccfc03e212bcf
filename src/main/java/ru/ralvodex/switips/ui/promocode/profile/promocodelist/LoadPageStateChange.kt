/*
 * Screen event reporting page loading as an LceStateGeneric with a String error.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPageStateChange(val state: LceStateGeneric<Unit, String>): ScreenEvent()
