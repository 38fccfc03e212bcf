/*
 * Wraps each incoming Promotion in a new OpenLinkStarted and returns it typed as Any?.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

internal object MainPresenterCreateIntents46 : kotlin.jvm.functions.Function1<Promotion, Any?> {
  override fun invoke(p1: Promotion) = OpenLinkStarted(p1)
}
