/*
 * Wraps a list of promotions in a new PromotionsChanged event, one per call.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

internal object PromotionsChangedFactory : (List<Promotion>) -> PromotionsChanged {

        override fun invoke(state: List<Promotion>) = PromotionsChanged(state)
    }
