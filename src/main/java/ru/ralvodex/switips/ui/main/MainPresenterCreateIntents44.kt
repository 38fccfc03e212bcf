/*
 * Builds an OpenActionStarted from the incoming Promotion and returns it typed as Any?; nothing
 * else is read or changed.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

internal object MainPresenterCreateIntents44 : kotlin.jvm.functions.Function1<Promotion, Any?> {
  override fun invoke(p1: Promotion) = OpenActionStarted(p1)
}
