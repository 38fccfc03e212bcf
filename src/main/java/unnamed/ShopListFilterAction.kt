/*
 * Callable action that turns a shop-list view state or screen event into one call on the
 * presenter's filter model, chosen by id. Id 0 toggles the favourite flag, id 1 recounts for a
 * changed filter and id 2 applies a category choice. The model is cast to ShopsFilterModelImpl.
 */
package unnamed

import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.ui.shops.pages.shoplist.CategoryChanged
import ru.ralvodex.switips.ui.shops.pages.shoplist.FilterChanged
import ru.ralvodex.switips.ui.shops.pages.shoplist.ShopListPresenter
import ru.ralvodex.switips.ui.shops.pages.shoplist.ShopListScreen

/**
 * [payload] is the view state for id 0 and the screen event for the other ids.
 */
class ShopListFilterAction(
        private val id: Int,
        private val presenter: ShopListPresenter,
        private val payload: Any) : () -> Unit {

    override fun invoke() {
        when(id) {
            0 -> {
                // A payload that is not a ViewState throws ClassCastException here.
                val state = this.payload as ShopListScreen.ViewState
                val presenter = this.presenter

                // With no filter in the state there is nothing to toggle, so the action returns
                // without touching the model.
                val currentFilter = state.shopsFilter ?: return

                (presenter.shopsFilterModel as ShopsFilterModelImpl)
                    .updateFilter(currentFilter.copy(isFavorite = !currentFilter.isFavorite))
            }
            // The changed filter from the event is counted as-is, tagged with FROM_PARTNER as its
            // query type.
            1 -> {
                val presenter = this.presenter
                val event = this.payload as FilterChanged

                (presenter.shopsFilterModel as ShopsFilterModelImpl)
                    .updateCount(event.shopsFilter, FilterQueryType.FROM_PARTNER)
            }
            // Both category and subcategory come straight from the event; nothing is validated
            // here.
            2 -> {
                val presenter = this.presenter
                val event = this.payload as CategoryChanged

                (presenter.shopsFilterModel as ShopsFilterModelImpl)
                    .updateCategory(event.category, event.subcategory)
            }
            else -> throw NullPointerException()
        }
    }

}
