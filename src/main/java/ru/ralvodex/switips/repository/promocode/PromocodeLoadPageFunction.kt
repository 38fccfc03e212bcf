/*
 * Converts a page of promotions to domain models and pushes them into the repository's
 * promotionsRelay, returning Unit so the stream carries only completion.
 */
package ru.ralvodex.switips.repository.promocode

import io.reactivex.functions.Function
import ru.ralvodex.base.ui.core.util.promotionsToDomainModels
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM

internal class PromocodeLoadPageFunction constructor(private val repository: PromocodeRepositoryImpl) : Function<PromotionsResponseNM, Unit> {

    override fun apply(response: PromotionsResponseNM) {
        repository.promotionsRelay.accept(response.promotionsToDomainModels())
    }
}
