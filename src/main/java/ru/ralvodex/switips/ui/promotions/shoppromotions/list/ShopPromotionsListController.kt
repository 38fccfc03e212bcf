/*
 * Android screen that lists a shop's promotions, using an MVI presenter taken from its own
 * injection scope. The shop id from the screen key is bound into that scope as a String. User
 * input goes to the presenter through four observables: refresh clicks, the adapter's two relays,
 * and openedLinkRelay. Incoming view states go through a diff dispatcher to the render methods.
 * Those methods fill the adapter, switch the error, progress and list views, and open URLs in an
 * outside app.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import android.content.Intent

import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.shop_promotions_list_controller.*

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.promotions.R
import ru.ralvodex.switips.ui.promotions.shoppromotions.list.ShopPromotionsListScreen.View
import ru.ralvodex.switips.ui.promotions.shoppromotions.list.ShopPromotionsListScreen.ViewRenderer
import ru.ralvodex.switips.ui.promotions.shoppromotions.list.ShopPromotionsListScreen.ViewState

import toothpick.Toothpick
import toothpick.config.Module

class ShopPromotionsListController:
    ScopedMviController<ViewState, View, ShopPromotionsListPresenter>(),
    View, ViewRenderer {

  override fun onViewCreated(rootView: android.view.View) {
    shop_actions_list_list.layoutManager = LinearLayoutManager(rootView.context)
    // fails when the controller is not attached to an activity
    activity!!
    // Reads the app preferences from the root app scope; the cast assumes the
    // AppPreferencesModelImpl implementation is bound there.
    val listClickListener = Toothpick.openScopes("ROOT_APP_SCOPE").getInstance(AppPreferencesModel::class.java, null)
    // Links stay enabled unless the app is in demo mode. Because the adapter is created here,
    // promotionClicks and openLinkClicks can only be read after onViewCreated.
    shop_actions_list_list.adapter = ShopPromotionsAdapter(!(listClickListener as AppPreferencesModelImpl).isDemo())
  }

  override fun createPresenter() = screenScope.getInstance(ShopPromotionsListPresenter::class.java, null)

  /**
   * Fires in renderGotoUrl just before the browser is launched, and is exposed to the presenter as
   * openedLinkClicks.
   */
  private val openedLinkRelay = PublishRelay.create<Unit>()
  override val openedLinkClicks: Observable<Unit>
      get() = openedLinkRelay

  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  /**
   * Passes both the new state and previousViewState to ViewStateDiffDispatcher, which is built
   * with this controller as its renderer.
   */
  override fun render(viewState: ViewState) = viewStateDispatcher.dispatch(viewState, previousViewState)

  override fun createScopedConfig(): ScopedMviController.Config = object: ScopedMviController.Config {

    override val layoutRes = R.layout.shop_promotions_list_controller

    override val presenterClass = ShopPromotionsListPresenter::class.java

    override val additionalBindings: ToothpickModuleBindings
      get() = object: ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // Screens are keyed by shop, so every injected String in this scope is that shop id.
          val shopId = key<ShopPromotionsListScreenKey>().shopId
          module.bind(String::class.java).toInstance(shopId)
        }
      }

    // The view state is kept across view recreation, so previousViewState can be used for diffing.
    override val shouldRetainViewState = true

    override val modules: List<Module>
      get() = emptyList()

    override val scopeName: String? = null
  }

  override val refreshClicks: Observable<Unit>
      get() = shop_actions_list_refresh.clicks()

  override val promotionClicks: Observable<Promotion>
      get() = (shop_actions_list_list.adapter as ShopPromotionsAdapter).openActionRelay

  override fun renderPromotions(promotions: List<Promotion>?) {
    // A null field means this part of the state has nothing to render, so the list is left as it
    // is.
    if(promotions == null) return
    (shop_actions_list_list.adapter as ShopPromotionsAdapter).setItems(promotions)
  }

  override val openLinkClicks: Observable<Promotion>
      get() = (shop_actions_list_list.adapter as ShopPromotionsAdapter).openLinkRelay

  override fun renderState(state: LceStateGeneric<Unit, String>?) {
    if(state == null) return
    // Each view is shown only for its matching state, for example an error state hides the
    // progress bar and the list.
    shop_actions_list_error.visibility = if (state.isError) android.view.View.VISIBLE else android.view.View.GONE
    shop_actions_list_progress.visibility = if (state.isLoading) android.view.View.VISIBLE else android.view.View.GONE
    shop_actions_list_list.visibility = if (state.isContent) android.view.View.VISIBLE else android.view.View.GONE
    if(state.isError) {
      val message = state.error
      // When in the error state, the error text is shown in a themed short Snackbar.
      performWithView { view, _ -> Snackbar.make(view, message!!, Snackbar.LENGTH_SHORT).showThemed(null) }
    }
  }

  override fun renderGotoUrl(gotoUrl: String?) {
    // Null or empty URLs are ignored, so this method opens a browser only for an actual link.
    if(gotoUrl.isNullOrEmpty()) return
    openedLinkRelay.accept(Unit)
    performWithView { it, _ ->
      val gotoUri = gotoUrl?.toUri()
      // ACTION_VIEW with the URI as data lets the system choose an app that can open the link.
      val openBrowserIntent = Intent(Intent.ACTION_VIEW).apply {
        data = gotoUri
      }
      it.context.startActivity(openBrowserIntent)
    }
  }

}
