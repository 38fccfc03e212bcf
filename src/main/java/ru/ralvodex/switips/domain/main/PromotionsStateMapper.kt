/*
 * Unwraps the promotions refresh state with !!, so it throws on null and must come after
 * PromotionsStateFilter.
 */
package ru.ralvodex.switips.domain.main

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

object PromotionsStateMapper : Function<MainModelImpl.State, LceStateGeneric<Unit, Throwable>> {
  override fun apply(t: MainModelImpl.State): LceStateGeneric<Unit, Throwable> {
    return t.refreshPromotionsState!!
  }
}
