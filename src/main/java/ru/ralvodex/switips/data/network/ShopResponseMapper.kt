/*
 * An RxJava Function that turns a partners list response into a single-shop ShopResponseNM.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.ShopResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.data.network.models.v2.mapper.toShopNM

internal object ShopResponseMapper: Function<PartnersResponseNM, ShopResponseNM> {
    override fun apply(partnersResponse: PartnersResponseNM) : ShopResponseNM {
        // Only the first partner is used, converted by toShopNM. first() throws
        // NoSuchElementException when partners is empty, which fails the stream.
        return ShopResponseNM(
            shop = partnersResponse.data.partners.first().toShopNM()
        )
    }
}
