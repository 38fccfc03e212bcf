/*
 * Lets through only states whose promotions refresh state has been set.
 */
package ru.ralvodex.switips.domain.main

import io.reactivex.functions.Predicate

object PromotionsStateFilter : Predicate<MainModelImpl.State> {
  override fun test(t: MainModelImpl.State): Boolean {
    return t.refreshPromotionsState != null
  }
}
