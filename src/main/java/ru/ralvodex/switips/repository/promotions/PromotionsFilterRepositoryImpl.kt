/*
 * Keeps the promotions filter in PromotionsFilterPersistence and asks SwitipsApi how many
 * campaigns match it. filter() streams stored filters and passes each through
 * PromotionsFilterFunction. That function reads categoryPersistence and moshi, which is why those
 * two are public. The update methods forward straight to persistence. loadCampaignsCount emits the
 * count on countRelay while its Completable signals only completion.
 */
package ru.ralvodex.switips.repository.promotions

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.toNetworkModel
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.promotions.filter.PromotionsFilterRepository

class PromotionsFilterRepositoryImpl constructor(
    private val promotionsFilterPersistence: PromotionsFilterPersistence,
    private val api: SwitipsApi,
    val categoryPersistence: CategoryPersistence,
    private val schedulers: AppSchedulers,
    @ApiV1 val moshi: Moshi
) : PromotionsFilterRepository {

    /**
     * countRelay is not part of PromotionsFilterRepository, so callers need the concrete type to
     * observe counts. As a PublishRelay, it loses a count emitted before anyone subscribes.
     */
    val countRelay = PublishRelay.create<Int>()

    override fun filter(): Observable<PromotionsFilter> {
        return promotionsFilterPersistence.filter()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .map(PromotionsFilterFunction(this))
    }

    override fun updateCategory(category: Category, subcategory: Subcategory?): Completable {
        return promotionsFilterPersistence.updateCategory(category, subcategory)
    }

    override fun updateFilter(filter: PromotionsFilter): Completable {
        return promotionsFilterPersistence.updateFilter(filter)
    }

    override fun loadCampaignsCount(filter: PromotionsFilter): Completable {
        // This chain sets no scheduler, unlike filter().
        return api.getCampaignsCount(filter.toNetworkModel(""))
            .doOnSuccess {
                countRelay.accept(it.data.campaigns_count)
            }.ignoreElement()
    }
}
