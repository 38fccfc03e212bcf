/*
 * MVI presenter for a shop's contacts screen. createIntents turns the model's address-contact
 * state and the view's phone-call clicks into ScreenEvents. reduceState folds those events into
 * ViewState, and sideEffect starts the phone call. loadContacts only asks the model to load data
 * for shopId. The presenter reads the model's state solely through the addressContactsState
 * stream.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter.ViewIntentBinder

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.util.WebManager
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopContactsScreen.View
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopContactsScreen.ViewState
import ru.ralvodex.switips.ui.shops.shop.share.ShareManager
import ru.ralvodex.switips.ui.shops.utils.MapManager
import ru.ralvodex.switips.ui.shops.utils.PhoneCallManager

import toothpick.Scope

class ShopContactsPresenter(
    private val shopId: String,
    private val shopModel: ShopModel,
    private val appRouter: Router<SwitipsRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    private val webManager: WebManager,
    private val mapManager: MapManager,
    private val phoneCallManager: PhoneCallManager,
    private val shareManager: ShareManager,
    private val scope: Scope,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

  /**
   * Being a getter, it builds a new ViewState with an empty address list on every access.
   */
  override val initialState: ViewState get() {
    return ViewState()
  }

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    // This binder ignores the view and subscribes to the model's state stream. Each emission is
    // converted to an LCE UI model using the resource reader and translations.
    val addressForAdapterInitial = bindIntent(ViewIntentBinder {
      shopModel.addressContactsState()
    })
        .map { AddressContactsResult(it.toLceStateUiModel(resourceReader = resourceReader, translateModel = translateModel)) }
    val phoneCallIntent = bindIntent(ViewIntentBinder {
      it.phoneCallIntent()
    }).map { PhoneCall(it) }
    return listOf(addressForAdapterInitial, phoneCallIntent)
  }

  override fun reduceState(previousState: ViewState, event: ScreenEvent): ViewState {
    return when (event){
      is AddressContactsResult -> {
        // The address list is replaced wholesale rather than merged. A null address becomes an
        // empty list, so the state never holds null.
        previousState.copy(address = event.shop.address.orEmpty())
      }
      is PhoneCall -> {
        // A call changes nothing on screen, so the state stays the same. The work happens in
        // sideEffect.
        previousState
      }
    }
  }

  override fun sideEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
    if (event is PhoneCall) {
      // The call is placed directly here and null is returned, so there is no deferred action. For
      // example, a contact of 123 dials tel:123.
      phoneCallManager.call("tel:${event.shopContactUI.contact}")
    }
    return null
  }

  /**
   * Only triggers loading for this presenter's shopId. Results are not returned here.
   */
  override fun loadContacts() {
    shopModel.loadAddressContacts(id = shopId)
  }

}
