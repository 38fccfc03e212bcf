/*
 * Declares the MVI contract for the category picker: the View emits navigation, retry and
 * selection events, ViewState holds the loaded categories with their loading state and selected
 * ids, and ViewRenderer splits drawing into a list part and a loading-state part.
 */
package ru.ralvodex.switips.ui.categories

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

object CategoriesScreen {

    interface View : MviView<ViewState> {
        fun navigationClicks(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        /**
         * Each selection pairs a category with one of its subcategories, or with null when the
         * whole category is picked.
         */
        fun categorySelections(): Observable<Pair<Category, Subcategory?>>
    }

    data class ViewState(
        val categories: List<Category>,
        val categoriesState: LceStateGeneric<Unit, String>,
        val categorySelectedId: String,
        val subcategorySelectedId: String
    )

    interface ViewRenderer {
        /**
         * Receives the selected ids together with the list so the matching items can be marked
         * while drawing.
         */
        fun renderCategories(categories: List<Category>, categorySelectedId: String, subcategorySelectedId: String)
        fun renderCategoriesState(categoriesState: LceStateGeneric<Unit, String>)
    }

}
