/*
 * Extracts only the partners from a PartnerWithPromoCountContainer and drops the rest. The result
 * is typed Any, so downstream steps must cast it.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCountContainer

internal object CreateIntents28Partners : io.reactivex.functions.Function<PartnerWithPromoCountContainer,
    kotlin.Any> {
  override fun apply(container: PartnerWithPromoCountContainer): Any {
    return container.partners
  }
}
