/*
 * Unwraps loadPageWithPromoState from a ShopModelImpl.State, and the !! throws on null, so the
 * matching filter has to run first.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Function

class LoadPageWithPromoStateMapper<T, R> : Function<T, R> {
    override fun apply(state: T): R {
        return (state as ShopModelImpl.State).loadPageWithPromoState!! as R
    }
}
