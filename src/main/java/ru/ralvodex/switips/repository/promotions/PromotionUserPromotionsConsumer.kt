/*
 * Serves as the doOnSuccess callback of loadUserPromotions, emitting the response's domain
 * promotions on userPromotionsRelay.
 */
package ru.ralvodex.switips.repository.promotions

import io.reactivex.functions.Consumer
import ru.ralvodex.base.ui.core.util.promotionsToDomainModels
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM

internal class PromotionUserPromotionsConsumer constructor(private val repository: PromotionRepositoryImpl) : Consumer<PromotionsResponseNM> {

    override fun accept(response: PromotionsResponseNM) {
        repository.userPromotionsRelay.accept(response.promotionsToDomainModels())
    }
}
