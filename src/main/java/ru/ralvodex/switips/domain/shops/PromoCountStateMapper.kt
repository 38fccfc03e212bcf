/*
 * Unwraps promoCountState from a ShopModelImpl.State, and a null field throws, so it has to follow
 * PromoCountStateFilter.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Function

class PromoCountStateMapper<T, R> : Function<T, R> {
    override fun apply(state: T): R {
        return (state as ShopModelImpl.State).promoCountState!! as R
    }
}
