/*
 * Unwraps shopByIdsState from a ShopModelImpl.State, and a null field throws, so it has to follow
 * ShopByIdsStateFilter.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Function

class ShopByIdsStateMapper<T, R> : Function<T, R> {
    override fun apply(state: T): R {
        return (state as ShopModelImpl.State).shopByIdsState!! as R
    }
}
