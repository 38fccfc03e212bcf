/*
 * Unwraps updatePhonesByIdState from a ShopModelImpl.State, and a null field throws, so it has to
 * follow PhonesStateFilter.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Function

class PhonesStateMapper<T, R> : Function<T, R> {
    override fun apply(state: T): R {
        return (state as ShopModelImpl.State).updatePhonesByIdState!! as R
    }
}
