/*
 * Callable used only for its side effect: it pushes the pair of outer.shop and the response's
 * campaigns_count into outer.repository.promoCountRelay.
 */
package ru.ralvodex.switips.repository.shops

import java.util.concurrent.Callable

import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM

internal class LoadPromoCountCallable(
        private val outer: LoadPromoCountOuter,
        private val response: CampaignsCountResponseNM
) : Callable<Unit> {
    override fun call() {
        outer.repository.promoCountRelay.accept(outer.shop to response.data.campaigns_count)
    }
}
