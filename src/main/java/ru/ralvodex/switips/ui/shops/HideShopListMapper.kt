/*
 * Maps each Unit emission to a newly built HideShopList event.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

internal class HideShopListMapper : Function<Unit, HideShopList> {
  companion object {
    val INSTANCE = HideShopListMapper()
  }
  override fun apply(t: Unit): HideShopList {
    return HideShopList()
  }
}
