/*
 * Turns a partners response into a Single of map shops. The shops come from the first partner
 * only, and each one is converted with toMapShop against that partner.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Single
import io.reactivex.functions.Function

import ru.ralvodex.base.ui.core.util.toMapShop
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM

internal object MapShopFunction : Function<PartnersResponseNM, Single<*>> {
    override fun apply(response: PartnersResponseNM): Single<*> {
        val partner = response.data.partners.firstOrNull()
        val shops = partner?.shops
        // A missing partner, a null shop list and an empty shop list all become an
        // IndexOutOfBoundsException error, so downstream never receives an empty list.
        return if (partner != null && shops != null && shops.isNotEmpty()) {
            Single.just(shops.map { it.toMapShop(partner) })
        } else {
            Single.error(IndexOutOfBoundsException())
        }
    }
}
