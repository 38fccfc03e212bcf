/*
 * The shops start screen's MVI contract: View turns user input into RxJava Observable streams,
 * ViewState holds one immutable snapshot of what the screen shows, and ViewRenderer takes that
 * snapshot apart field by field. Input leaves through the View streams, new ViewState values come
 * back, and each value reaches the screen through the renderer methods. Most state fields have a
 * matching render method taking the same nullable type, but hasFilter, categoryFromPanel and
 * nextPageState have none, so changing them alone draws nothing.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent

/**
 * Only a namespace for the three nested types; it has no state or members of its own.
 */
class StartShopsScreen {

    /**
     * Every method returns an Observable of user actions; Unit streams only signal that something
     * happened, while Boolean streams carry the new toggle value.
     */
    interface View : MviView<ViewState> {
        fun retryClicks(): Observable<Unit>
        fun showClicks(): Observable<Unit>
        fun goldChanges(): Observable<Boolean>
        fun hideShopListRequests(): Observable<Unit>
        fun adapterDataClears(): Observable<Unit>
        fun categorySelected(): Observable<Category>
        /**
         * The category half of the pair may be null, so a subcategory can arrive without a parent
         * category.
         */
        fun subcategorySelected(): Observable<Pair<Category?, Subcategory>>
        /**
         * Emits a PagingAdapter.Page each time the list asks for more data; its results come back
         * through ViewState.nextPage.
         */
        fun pageRequests(): Observable<PagingAdapter.Page>
        fun partnerEvents(): Observable<PartnerAdapterEvent>
        fun mapShopClicks(): Observable<MapShop>
        /**
         * Emits raw query text, so an empty string can arrive when the field is cleared.
         */
        fun searchQueryChanges(): Observable<String>
        fun closeFilterClicks(): Observable<Unit>
        fun filterClicks(): Observable<Unit>

        /**
         * Toggle streams carry the new checked state, not a click, so the same value may arrive
         * twice in a row.
         */
        fun switplanetClicks(): Observable<Unit>
        fun vipChanges(): Observable<Boolean>
        fun switipsCardChanges(): Observable<Boolean>
        fun qrCodeChanges(): Observable<Boolean>
        fun locationClicks(): Observable<Unit>
        fun categoryClicks(): Observable<Unit>
        fun closeSearchClicks(): Observable<Unit>
        fun searchClicks(): Observable<Unit>
        fun resetClicks(): Observable<Unit>

    }

    /**
     * Nearly all parameters are nullable because they take ViewState fields directly, so each
     * method must handle null as "no value yet".
     */
    interface ViewRenderer {
        fun renderClearedAdapterData(isCleared: Boolean?)
        fun renderSwitplanetChecked(isChecked: Boolean)
        fun renderCategory(category: Category?)
        fun renderSubcategory(subcategory: Subcategory?)
        fun renderCategories(categories: List<Category>?)
        fun renderCategoriesState(state: LceStateGeneric<Unit, String>?)
        fun renderNextPage(nextPage: List<PartnerWithPromoCount>?)
        fun renderRefreshShopsNumberState(state: LceStateGeneric<Unit, String>?)
        fun renderShowIconsSearchAndFilter(isShow: Boolean?)
        fun renderShowCategory(isShow: Boolean?)
        fun renderLightTheme(isLightTheme: Boolean?)
        /**
         * Both may be null, as their ViewState fields; a null category leaves the text as it is.
         */
        fun renderCategoryInFilter(category: String?, allCategory: Boolean?)
        fun renderShopFilter(shopsFilter: ShopsFilter?)
        fun renderNotAppliedShopsFilter(shopsFilter: ShopsFilter?)
        fun renderLocation(location: String?)
        fun renderFilterIsChanged(isChanged: Boolean?)
        fun renderShowFilter(isShow: Boolean?)
        fun renderFilterChecked(isChecked: Boolean?)
        fun renderShowSearch(isShow: Boolean?)
        fun renderShowListShops(isShow: Boolean?)
        fun renderRefreshShopsNumber(number: Int?)
        fun renderSelectedShop(shop: MapShop?)
        fun renderShopWithPromoCount(shopWithPromoCount: Pair<Shop, Int>?)
    }

    /**
     * Immutable snapshot; new states come from copy(). With the defaults, the category and the
     * search and filter icons show, the shop list is hidden, the filter is unchecked and
     * filterIsChanged is false, while all other fields are null.
     */
    data class ViewState(
        val categories: List<Category>? = null,
        val category: Category? = null,
        val categoryInFilter: String? = null,
        val allCategory: Boolean? = null,
        val subcategory: Subcategory? = null,
        val location: String? = null,
        val shopFilter: ShopsFilter? = null,
        val filterIsChecked: Boolean? = false,
        val hasFilter: Boolean? = null,
        val notAppliedShopsFilter: ShopsFilter? = null,
        val filterIsChanged: Boolean = false,
        val isLightTheme: Boolean? = null,
        val categoriesState: LceStateGeneric<Unit, String>? = null,
        val categoryFromPanel: Category? = null,
        val nextPage: List<PartnerWithPromoCount>? = null,
        val nextPageState: LceStateGeneric<Unit, String>? = null,
        val clearedAdapterData: Boolean? = null,
        val isShowSearch: Boolean? = null,
        val isShowFilter: Boolean? = null,
        val switplanetIsChecked: Boolean = false,
        val isShowCategory: Boolean? = true,
        val isShowIconsSearchAndFilter: Boolean? = true,
        val isShowListShops: Boolean? = false,
        val refreshShopsNumber: Int? = null,
        val refreshShopsNumberState: LceStateGeneric<Unit, String>? = null,
        val selectedShop: MapShop? = null,
        val shopWithPromoCount: Pair<Shop, Int>? = null
    )
}
