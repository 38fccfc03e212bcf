/*
 * Mosby intent binder that ignores the view it is given and returns FilterPresenter.filterIntents
 * for its target, after casting the target to FilterPresenter.
 */
package ru.ralvodex.switips.ui.shops.filter

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable

class FilterPresenterViewIntentBinder(
    @JvmField val index: Int,
    @JvmField val target: Any
) : MviBasePresenter.ViewIntentBinder<FilterScreen.View, Any> {

    override fun bind(view: FilterScreen.View): Observable<Any> {
        val i = index
        // Index 0 and index 1 lead to the same call, and any other index throws
        // NullPointerException.
        if (i != 0) {
            if (i != 1) {
                throw NullPointerException()
            }
            return FilterPresenter.filterIntents(target as FilterPresenter)
        }
        return FilterPresenter.filterIntents(target as FilterPresenter)
    }
}
