/*
 * Feeds Mosby MVI intents from the presenter's category model instead of the view; the view
 * argument to bind is unused.
 */
package ru.ralvodex.switips.ui.shops.filter

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.categories.CategoryModelImpl

// Binds one of two category model streams, chosen by variant.
class CategoryIntentBinder<V : MvpView, I>(
    private val variant: Int,
    private val presenter: Any
) : MviBasePresenter.ViewIntentBinder<V, I> {

    /**
     * Both casts throw ClassCastException for any other presenter or model type, and variants
     * other than 0 and 1 throw NullPointerException.
     */
    override fun bind(view: V): Observable<I> = when (variant) {
        0 -> ((presenter as FilterPresenter).categoryModel as CategoryModelImpl)
            .categoriesChanges()
        1 -> ((presenter as FilterPresenter).categoryModel as CategoryModelImpl)
            .selectedCategoriesChanges()
        else -> throw NullPointerException()
    } as Observable<I>
}
