/*
 * Mosby intent binder that returns the observeFilter stream of its FilterPresenter target's shops
 * filter model. The FilterScreen.View argument is never used.
 */
package ru.ralvodex.switips.ui.shops.filter

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl

class FilterPresenterShopsFilterIntentBinder(
    @JvmField val index: Int,
    @JvmField val target: Any
) : MviBasePresenter.ViewIntentBinder<FilterScreen.View, Any> {

    override fun bind(view: FilterScreen.View): Observable<Any> {
        val i = index
        // Index 0 and index 1 produce the same stream, and any other index throws
        // NullPointerException. Both casts throw ClassCastException if the target or its model has
        // a different type.
        if (i != 0) {
            if (i != 1) {
                throw NullPointerException()
            }
            return ((target as FilterPresenter).shopsFilterModel as ShopsFilterModelImpl).observeFilter()
        }
        return ((target as FilterPresenter).shopsFilterModel as ShopsFilterModelImpl).observeFilter()
    }
}
