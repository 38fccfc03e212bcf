/*
 * An RxJava Function that turns a whole PartnersResponseNM into the shop-list model
 * ShopsResponseNM. The toShopsResponseNM extension does all of the conversion.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.data.network.models.v2.mapper.toShopsResponseNM

internal object ShopsResponseMapper: Function<PartnersResponseNM, ShopsResponseNM> {
    override fun apply(partnersResponse: PartnersResponseNM) : ShopsResponseNM {
        return partnersResponse.toShopsResponseNM()
    }
}
