/*
 * Passes only ShopModelImpl.State values whose shopByIdsState is non-null, and throws
 * ClassCastException for other inputs.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Predicate

class ShopByIdsStateFilter<T> : Predicate<T> {
    override fun test(state: T): Boolean = (state as ShopModelImpl.State).shopByIdsState != null
}
