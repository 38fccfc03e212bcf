/*
 * Screen event wrapping an LceStateGeneric typed with Unit and String.
 */
package ru.ralvodex.switips.ui.promotions

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPageStateChange(
  val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
