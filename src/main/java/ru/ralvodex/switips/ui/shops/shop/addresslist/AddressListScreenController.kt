/*
 * Hosts the address list screen as a scoped MVI controller. It sets up the recycler and passes
 * adapter item clicks and toolbar navigation clicks to the presenter. The presenter is built from
 * the screen key's shop id and from instances taken from the injection scope, and that scope also
 * gets a MapManagerModule. On each render, the new view state and the previous one go to a
 * ViewStateDiffDispatcher built around this controller.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.address_list_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.utils.MapManager
import ru.ralvodex.switips.ui.shops.utils.MapManagerModule
import toothpick.Scope
import toothpick.config.Module

class AddressListScreenController
  : ScopedMviController<AddressListScreen.ViewState, AddressListScreen.View, AddressListPresenter>(),
    AddressListScreen.View, AddressListScreen.ViewRenderer {

  private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)
  // Shared with the adapter and returned by itemClicks. Only current subscribers receive a clicked
  // row's AddressData; clicks made before the presenter subscribes are lost.
  private val itemClickRelay = PublishRelay.create<AddressesAdapter.AddressData>()
  // Set in onViewCreated. Calling renderAddresses before that throws
  // UninitializedPropertyAccessException.
  private lateinit var adapter: AddressesAdapter

  override fun createScopedConfig(): ScopedMviController.Config =
      object : ScopedMviController.Config {
        override val presenterClass: Class<AddressListPresenter> get() = AddressListPresenter::class.java
        override val shouldRetainViewState: Boolean get() = true
        override val layoutRes: Int get() = R.layout.address_list_controller
        override val scopeName: String? get() = null
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        // Evaluated whenever the config is read. It needs an attached activity, because activity!!
        // throws otherwise, and it needs a ResourceReader already in the scope.
        override val modules: List<Module> get() =
            listOf(MapManagerModule(activity!!, getScope().getInstance(ResourceReader::class.java)))
      }

  override fun onViewCreated(rootView: android.view.View) {
    with(address_list_recycler) {
      layoutManager = LinearLayoutManager(rootView.context)
      addItemDecoration(DividerItemDecoration(rootView.context, DividerItemDecoration.VERTICAL))
      // Inside with, the first adapter is the recycler's. The same instance is also stored in the
      // controller field that renderAddresses uses.
      adapter = AddressesAdapter(itemClickRelay).also { this@AddressListScreenController.adapter = it }
    }
  }

  override fun itemClicks(): Observable<AddressesAdapter.AddressData> = itemClickRelay
  // Emits Unit each time the toolbar's navigation icon is clicked.
  override fun navigationClicks(): Observable<Unit> = address_list_item_toolbar.navigationClicks()

  override fun renderState(lceData: LceStateGeneric<Unit, String>?) {
    // Without a state the current visibility is kept
    if (lceData != null) {
      // The two flags are independent. A loading state without data hides the list and shows the
      // progress. A state with data that is still loading shows both.
      address_list_recycler.visibility = if (lceData.hasData()) View.VISIBLE else View.GONE
      address_list_progress.visibility = if (lceData.isLoading) View.VISIBLE else View.GONE
    }
  }

  override fun renderAddresses(addresses: List<Shop.Address>) {
    // Each Shop.Address is wrapped in an AddressData, so the rows and the click relay carry the
    // same wrapper.
    adapter.setItems(addresses.map(AddressesAdapter::AddressData))
  }

  // previousViewState comes from the base controller, and the dispatcher receives it together with
  // the new state.
  override fun render(viewState: AddressListScreen.ViewState) = viewStateDiffDispatcher.dispatch(viewState, previousViewState)
  override fun createPresenter(): AddressListPresenter {
    // The cast relies on the controller being created through
    // AddressListScreenKey.createController. Any other key type throws ClassCastException.
    val key = getKey() as AddressListScreenKey
    return AddressListPresenter(key.shopId,
        getScope().getInstance(ShopModel::class.java),
        getScope().getInstance(ResourceReader::class.java),
        getScope().getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
        getScope().getInstance(MapManager::class.java),
        getScope().getInstance(Scope::class.java),
        getScope().getInstance(AppSchedulers::class.java))
  }
}
