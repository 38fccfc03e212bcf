/*
 * Declares the MVI contract for the shops-by-category screen. ViewState is one immutable snapshot
 * of everything the screen shows. View exposes user actions as Observable streams. ViewRenderer
 * splits drawing into one call per part of the state, so each part can be applied on its own.
 */
package ru.ralvodex.switips.ui.shops.shops

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.maps.MapCameraPosition
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent
import ru.ralvodex.switips.ui.shops.shops.filterpanel.FilterPanelView
import ru.ralvodex.switips.ui.shops.shops.model.UiFavoriteState

class ShopsByCategoryScreen {

  /**
   * Every field has a default, so ViewState() is a valid starting state: map visible, all toggles
   * off, an empty rectangle and counter Uniqum(0). Because this is a data class, equality includes
   * counter, so two states with the same lists still differ once the counter has been incremented.
   */
  data class ViewState(
    val categoryName: String? = null,
    val onlineTotal: String? = null,
    val offlineTotal: String? = null,
    val offlineTotalFromMapCount: Int? = null,
    val filter: ShopsFilter? = null,
    val location: String? = null,
    val filterIsChecked: Boolean = false,
    val nearbyIsChecked: Boolean = false,
    val switplanetIsChecked: Boolean = false,
    val offlineIsChecked: Boolean = false,
    val reloadList: Boolean = false,
    val reloadListRefresher: Boolean = false,
    val hideRefresherCommand: Unit? = null,
    val page: List<PartnerWithPromo>? = null,
    val visibleState: VisibleState = VisibleState.MAP,
    val pageState: LceStateGeneric<Unit, String>? = null,
    val newFavoriteState: UiFavoriteState? = null,
    val mapList: List<PartnerWithPromo>? = null,
    val mapListState: LceStateGeneric<Unit, String>? = null,
    val rectangle: MapRectangle = MapRectangle.empty(),
    val isLightThemeFlag: Boolean? = null,
    val cameraPosition: MapCameraPosition? = null,
    val counter: Uniqum = Uniqum(0)
  ) {
    /**
     * True only when the map is shown and the map count is exactly 0; a null count gives false.
     */
    val isMapWithoutShops get() = visibleState == VisibleState.MAP && offlineTotalFromMapCount == 0
    val isMap get() = visibleState == VisibleState.MAP
  }

  /**
   * Each method returns the stream for one kind of user action; Unit streams carry only the fact
   * that the action happened.
   */
  interface View: MviView<ViewState> {
    fun searchClicks(): Observable<Unit>
    fun pageScrolls(): Observable<PagingAdapter.Page>
    fun switplanetClicks(): Observable<Unit>
    fun partnerEvents(): Observable<PartnerAdapterEvent>
    fun openMapClicks(): Observable<Unit>
    fun refreshes(): Observable<Unit>
    fun filterClicks(): Observable<Unit>
    fun nearbyClicks(): Observable<Unit>
    fun filterButtonClicks(): Observable<FilterPanelView.BUTTONS>
  }

  interface ViewRenderer {
    fun renderMapList(mapList: List<PartnerWithPromo>?)
    /**
     * The counter comes with the list so that a repeat render can be told apart:
     * Uniqum(3).increment() is Uniqum(4), which is not equal to Uniqum(3).
     */
    fun renderPartners(partners: List<PartnerWithPromo>?, counter: Uniqum)
    fun renderCameraPosition(cameraPosition: MapCameraPosition?)
    fun renderFilter(filter: ShopsFilter?)
    fun renderVisibleState(visibleState: VisibleState)
    fun renderLightTheme(isLightTheme: Boolean?)
    fun renderFavoriteState(favoriteState: UiFavoriteState?)
    fun setNoShopsNearbyVisible(isVisible: Boolean)
    fun setNearbyChecked(isChecked: Boolean)
    fun setOfflineChecked(isChecked: Boolean)
    /**
     * A Unit? argument has only two values, Unit or null, so it carries nothing beyond whether it
     * is present.
     */
    fun hideRefresher(command: Unit?)
    /**
     * Receives ViewState.isMap, which is true only for VisibleState.MAP.
     */
    fun clearListsUnlessMap(isMap: Boolean)
    fun setSwitplanetChecked(isChecked: Boolean)
    fun setFilterChecked(isChecked: Boolean)
    fun renderPageState(pageState: LceStateGeneric<Unit, String>?)
    fun renderMapListState(mapListState: LceStateGeneric<Unit, String>?)
    fun renderReloadList(reloadList: Boolean, reloadListRefresher: Boolean)
    /**
     * visibleState is passed along with the totals, so the header can pick which totals to show
     * for the current mode.
     */
    fun renderHeader(
      onlineTotal: String?,
      offlineTotal: String?,
      offlineTotalFromMapCount: Int?,
      location: String?,
      visibleState: VisibleState
    )

    fun showCategoryName(categoryName: String?)
  }

  /**
   * isMap gives the same check as ViewState.isMap, but on the enum value alone.
   */
  enum class VisibleState {
    MAP,
    LIST,
    TILE;
    val isMap get() = this == MAP
  }
}
