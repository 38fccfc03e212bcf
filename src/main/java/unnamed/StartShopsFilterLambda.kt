/*
 * Deferred action for a StartShopsPresenter whose payload type depends on arity. It updates the
 * map filter model's category, filter or name search, or emits or syncs a filter taken from a view
 * state. It always returns null. A payload of the wrong type for its branch throws
 * ClassCastException, and any arity outside 0 to 10 throws NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModelImpl
import ru.ralvodex.switips.ui.shops.SelectedCategory
import ru.ralvodex.switips.ui.shops.SelectedCategoryPanel
import ru.ralvodex.switips.ui.shops.SelectedSubCategoryPanel
import ru.ralvodex.switips.ui.shops.StartSearchShops
import ru.ralvodex.switips.ui.shops.StartShopsPresenter
import ru.ralvodex.switips.ui.shops.StartShopsScreen

class StartShopsFilterLambda(
        val arity: Int,
        val owner: Any,
        val payload: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            // Category and subcategory come from the SelectedCategory pair, and both are cast to
            // non-null types.
            0 -> ((owner as StartShopsPresenter).shopsMapFilterModel as ShopsMapFilterModelImpl).updateCategory(
                    ((payload as SelectedCategory).category.first as Category),
                    ((payload as SelectedCategory).category.second as Subcategory))
            // Arities 1 to 4 all emit the not-applied filter, while arity 5 emits shopFilter
            // instead.
            1 -> (owner as StartShopsPresenter).emitFilter((payload as StartShopsScreen.ViewState).notAppliedShopsFilter)
            2 -> (owner as StartShopsPresenter).emitFilter((payload as StartShopsScreen.ViewState).notAppliedShopsFilter)
            3 -> (owner as StartShopsPresenter).emitFilter((payload as StartShopsScreen.ViewState).notAppliedShopsFilter)
            4 -> (owner as StartShopsPresenter).emitFilter((payload as StartShopsScreen.ViewState).notAppliedShopsFilter)
            5 -> (owner as StartShopsPresenter).emitFilter((payload as StartShopsScreen.ViewState).shopFilter)
            // If there is no not-applied filter, the action returns early and the model is left
            // untouched.
            6 -> ((owner as StartShopsPresenter).shopsMapFilterModel as ShopsMapFilterModelImpl).updateFilter((payload as StartShopsScreen.ViewState).notAppliedShopsFilter
                    ?: return null)
            7 -> (owner as StartShopsPresenter).syncMapFilter(payload as StartShopsScreen.ViewState)
            // A panel without a category returns early; otherwise the subcategory is cleared by
            // passing null.
            8 -> ((owner as StartShopsPresenter).shopsMapFilterModel as ShopsMapFilterModelImpl).updateCategory((payload as SelectedCategoryPanel).category
                    ?: return null, null)
            // The pair's category is required, and the subcategory is passed as it is.
            9 -> ((owner as StartShopsPresenter).shopsMapFilterModel as ShopsMapFilterModelImpl).updateCategory((payload as SelectedSubCategoryPanel).category.first
                    ?: return null, (payload as SelectedSubCategoryPanel).category.second)
            // A null searchName ends the action without calling the model.
            10 -> ((owner as StartShopsPresenter).shopsMapFilterModel as ShopsMapFilterModelImpl).updateSearchByName((payload as StartSearchShops).searchName
                    ?: return null)
            else -> throw NullPointerException()
        }
        return null
    }
}
