/*
 * Wraps the given Promotion in a new OpenAllShopActionsStarted and returns it typed only as Any?.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

internal object MainPresenterCreateIntents42 : kotlin.jvm.functions.Function1<Promotion, Any?> {
  override fun invoke(p1: Promotion) = OpenAllShopActionsStarted(p1)
}
