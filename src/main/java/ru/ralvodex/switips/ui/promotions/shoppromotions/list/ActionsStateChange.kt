/*
 * Screen event that carries a new loading, content or error state with a String error.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ActionsStateChange(
  val state: LceStateGeneric<Unit, String>
): ScreenEvent()
