/*
 * Declares the promotion contract: the load, search and shop action calls return nothing and only
 * start work, while results arrive later on the observables, with list streams carrying promotions
 * and state streams carrying load progress.
 */
package ru.ralvodex.switips.domain.promotions

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

/**
 * What the promotion screens call; PromotionModelImpl implements it.
 */
interface PromotionModel {
    val pages: Observable<List<Promotion>>
    val loadPageState: Observable<LceStateGeneric<Unit, Throwable>>
    val loadShopActionsState: Observable<LceStateGeneric<Unit, Throwable>>

    fun loadPage(pageSize: Int, pageNumber: Int, filter: PromotionsFilter)

    fun searchPage(pageSize: Int, pageNumber: Int, name: String)

    fun loadShopActions(shopId: String)

    fun shopActions(): Observable<List<Promotion>>
}
