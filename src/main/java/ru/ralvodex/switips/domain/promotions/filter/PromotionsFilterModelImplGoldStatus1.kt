package ru.ralvodex.switips.domain.promotions.filter

import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

// Tells whether the cashback status is the gold one
internal object PromotionsFilterModelImplGoldStatus1 : Function<CashbackStatus, Boolean> {
  /**
   * Only CashbackStatus.Gold yields true; every other status gives false.
   */
  override fun apply(it: CashbackStatus): Boolean {
    return it == CashbackStatus.Gold
  }
}
