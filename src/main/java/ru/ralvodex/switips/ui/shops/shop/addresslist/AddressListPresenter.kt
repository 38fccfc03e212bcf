/*
 * Drives the shop address list screen. It turns shop-refresh loading state, shop data and view
 * clicks into events. It reduces these into a ViewState holding addresses and a load state, and it
 * maps back and item clicks to navigation or a map call. The refresh starts in onFirstAttach, and
 * its results return through the shopModel streams subscribed in createIntents.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.utils.MapManager
import toothpick.Scope
import javax.inject.Inject

class AddressListPresenter @Inject constructor(
  val shopId: String,
  private val shopModel: ShopModel,
  val resourceReader: ResourceReader,
  router: Router<SwitipsRoute, in RouteContext>,
  private val mapManager: MapManager,
  scope: Scope,
  schedulers: AppSchedulers
): BaseMviPresenter<AddressListScreen.View, AddressListScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * The injected router has an `in`-projected context type, so it is cast to the invariant type
   * before its methods are called.
   */
  @Suppress("UNCHECKED_CAST")
  private val router = router as Router<SwitipsRoute, RouteContext>

  /**
   * Begins with no addresses and a null load state until the first ShopResult or
   * ShopUpdateStateChange arrives.
   */
  override val initialState: AddressListScreen.ViewState get() = AddressListScreen.ViewState(emptyList(), null)

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
      intent { shopModel.updateShopState() }.map { state ->
        ShopUpdateStateChange(LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader)))
      },
      intent { shopModel.getShop(shopId) }.map(::ShopResult),
      intent(AddressListScreen.View::navigationClicks).map { BackPress },
      intent(AddressListScreen.View::itemClicks).map(::OpenMapStarted)
    )
  }

  override fun onFirstAttach() {
    // Only the request is made here; its progress and its shop arrive through the updateShopState
    // and getShop intents.
    shopModel.updateShop(shopId)
  }

  override fun commandReducer(
    previousState: AddressListScreen.ViewState,
    newState: AddressListScreen.ViewState,
    event: ScreenEvent
  ) = when(event) {
    is BackPress -> router.back()
    is OpenMapStarted -> {
      with (event.addressData.address) {
        // lat is copied to a local so the null check smart-casts it; long still needs `!!`.
        val latitude = lat
        if (latitude != null && long != null) mapManager.showLocation(latitude, long!!)
      }
      null
    }
    else -> null
  }

  override fun reduce(
    previousState: AddressListScreen.ViewState,
    event: ScreenEvent
  ) = when(event) {
    is ShopResult -> previousState.copy(addresses = event.shop.addresses)
    is ShopUpdateStateChange -> previousState.copy(state = event.state)
    is BackPress, is OpenMapStarted -> previousState
  }
}
