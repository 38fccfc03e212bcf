/*
 * Declares the shops screen state and the view contract ShopsPresenter binds: intent methods emit
 * user actions, show methods render results.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

class ShopsScreen {
    /**
     * The two default-filter flags are computed separately in reduce, so the list and map pages
     * can disagree.
     */
    data class ViewState(
        val isMapPage: Boolean,
        val isDefaultListFilter: Boolean,
        val isDefaultMapFilter: Boolean
    )

    interface View: MviView<ViewState> {
        fun openCategoriesIntent(): Observable<Unit>
        fun openSearchIntent(): Observable<Unit>
        fun openFilterIntent(): Observable<Unit>
        fun openLocationIntent(): Observable<Unit>
        fun openedMapPageIntent(): Observable<Boolean>
        fun showFilterState(isDefault: Boolean)
        fun showCategory(category: Category, subcategory: Subcategory?)
    }
}
