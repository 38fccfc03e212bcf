/*
 * Shows a single promotion as an MVI view: text fields are filled from the screen key when the
 * view is created, and later view states are passed to a diff dispatcher that calls the setter and
 * show methods below. User input reaches the presenter as Observables, taken either straight from
 * widget clicks or from relays that the promocode dialogs and openGotoUrl push into. The scoped
 * config builds a DI scope that holds the key's promotion and a clipboard provider, and the
 * presenter is fetched from that scope. In onlyShow mode the promocode action stays hidden for the
 * life of the view.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.promotion_controller.*
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.promocode.di.DomainPromocodeModule
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.ui.core.controller.showShortToast
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.promocode.txt.TextPromocodeDialogBuilder
import ru.ralvodex.switips.ui.promotions.PromotionDelegate
import ru.ralvodex.switips.ui.promotions.R
import toothpick.config.Module

class PromotionController :
  ScopedMviController<PromotionScreen.ViewState, PromotionScreen.View, PromotionPresenter>(),
  PromotionScreen.View, PromotionScreen.ViewRenderer {

  /**
   * Set only in onlyShow mode, so that later presenter calls to setGetPromocodeVisible cannot
   * bring the promocode actions back.
   */
  private var hidePromocodeActions = false
  /**
   * PublishRelay never emits completion or error, so the dialogs that push into these relays
   * cannot end the presenter's subscriptions to them.
   */
  private val copyPromocodeRelay: PublishRelay<Unit> = PublishRelay.create()
  private val cancelCopyPromocodeRelay: PublishRelay<Unit> = PublishRelay.create()
  private val copyTextPromocodeRelay: PublishRelay<Unit> = PublishRelay.create()
  private val dismissTextCopyPromocodeRelay: PublishRelay<Unit> = PublishRelay.create()
  /**
   * Emits only from openGotoUrl, just before the browser intent is started, and feeds
   * gotoShopRendered.
   */
  private val gotoShopRenderedRelay: PublishRelay<Unit> = PublishRelay.create()

  private val viewStateDispatcher = ViewStateDiffDispatcher(this)
  private val promotionDelegate = PromotionDelegate()

  /**
   * Taps that follow a first tap within the throttle window are dropped.
   */
  override fun shopLayoutClicks(): Observable<Unit> =
    shop_layout.clicks()
      .throttleFirst()

  override fun setGotoShopButtonHidden(hidden: Boolean) {
    action_goto_shop.visibility = if (hidden) View.GONE else View.VISIBLE
  }

  override fun gotoShopRendered(): Observable<Unit> = gotoShopRenderedRelay

  override fun setGetPromocodeVisible(visible: Boolean) {
    // For example, in onlyShow mode a call with visible = true still gives GONE, because
    // hidePromocodeActions is true.
    actions_open_promocode.visibility = if (visible && !hidePromocodeActions) View.VISIBLE else View.GONE
  }

  override fun setGotoShopLinkHidden(hidden: Boolean) {
    action_goto_shop_link.visibility = if (hidden) View.GONE else View.VISIBLE
  }

  override fun getPromocodeClicks(): Observable<Unit> = actions_open_promocode.clicks()

  override fun dismissCopyTextPromocodeClicks(): Observable<Unit> = dismissTextCopyPromocodeRelay

  /**
   * The button and the link feed one stream, so the presenter cannot tell which one was tapped.
   */
  override fun gotoShopClicks(): Observable<Unit> {
    return Observable.merge(action_goto_shop.clicks(), action_goto_shop_link.clicks())
  }

  override fun backClicks(): Observable<Unit> = action_toolbar.navigationClicks()
  override fun cancelCopyPromocodeClicks(): Observable<Unit> = cancelCopyPromocodeRelay
  /**
   * Emits the localized promocode label, not the code itself, and falls back to an empty string
   * once the view is gone.
   */
  override fun promocodeClicks(): Observable<String> = copyPromocodeRelay.map { view?.context?.getString(R.string.promocode_label) ?: "" }
  override fun textPromocodeClicks(): Observable<String> = copyTextPromocodeRelay.map { view?.context?.getString(R.string.promocode_label) ?: "" }

  /**
   * The scope holds the bindings from createScopedConfig, so the Promotion and ClipboardManager
   * bindings must be set up there for the presenter to be created.
   */
  override fun createPresenter(): PromotionPresenter =
    screenScope.getInstance(PromotionPresenter::class.java)

  override fun createScopedConfig(): ScopedMviController.Config {
    return object : ScopedMviController.Config {
      override val layoutRes: Int = R.layout.promotion_controller

      override val scopeName: String?
        get() = null

      override val modules: List<Module>
        get() = listOf(
          DomainPromocodeModule(),
          DomainShopsModule()
        )

      override val additionalBindings: ToothpickModuleBindings
        get() = object : ToothpickModuleBindings {
          override fun bindInto(module: Module) {
            // Converted from the same key promotion that onViewCreated reads, so the presenter and
            // the screen text describe one promotion.
            module.bind(Promotion::class.java).toInstance(
              key<PromotionScreenKey>().promotion.toPromotion()
            )
            // Resolved through the provider class below, which supplies the application context.
            module.bind(ClipboardManager::class.java)
              .toProvider(ClipboardManagerProvider::class.java)
          }
        }

      override val presenterClass: Class<PromotionPresenter>
        get() = PromotionPresenter::class.java

      override val shouldRetainViewState: Boolean get() = true
    }
  }

  class ClipboardManagerProvider @Inject constructor(@ApplicationContext val context: Context) : Provider<ClipboardManager> {
    override fun get(): ClipboardManager {
      // The cast relies on CLIPBOARD_SERVICE returning a ClipboardManager.
      return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
  }

  override fun onViewCreated(rootView: View) {
    // Logged on every view creation, so a recreated view logs the event again.
    FirebaseLogger.logEvent("promotion")
    val action = key<PromotionScreenKey>().promotion
    action_title.text = action.title
    action_details.text = action.details
    action_cashback_info.text = action.extraBenefits
    action_toolbar.title = action.shopName
    promotionDelegate.updateExpiryText(promotion_expiry, action.toPromotion())

    // Only the promocode action is guarded by the flag, so the goto-shop button hidden here can
    // still be shown by a later setGotoShopButtonHidden(false).
    if (key<PromotionScreenKey>().onlyShow) {
      action_goto_shop.visibility = View.GONE
      actions_open_promocode.visibility = View.GONE
      hidePromocodeActions = true
      action_toolbar.setNavigationIcon(R.drawable.ic_close_white)
    }

    // The logo badges are switched off and the logo is drawn as inactive whatever the shop data
    // holds.
    shop_logo.setActionLabelVisible(false)
    shop_logo.setVipLabelVisible(false)
    shop_logo.setTop10LabelVisible(false)
    shop_logo.setGoldLabelVisible(false)
    shop_logo.setInactive(true)
  }

  override fun render(viewState: PromotionScreen.ViewState) {
    // The previous state is passed along so the dispatcher can compare it with the new one.
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun showShop(shop: Shop?) {
    // A null shop leaves the shop fields unchanged.
    if (shop != null) {
      shop_title.text = shop.title
      shop_category.text = shop.categoryTitle
      shop_online_type.text =
        when {
          // Both flags set selects the combined label, only isOnline selects the online label, and
          // any other case, including neither flag, falls to the offline label.
          shop.isOnline && shop.isOffline -> resources!!.getText(R.string.shop_online_and_offline_shop).toString()
          shop.isOnline -> resources!!.getText(R.string.shop_online_shop).toString()
          else -> resources!!.getText(R.string.shop_offline_shop).toString()
        }


      // activity!! throws if the controller is not attached to an activity when this runs.
      Glide.with(activity!!)
        .load(shop.logo)
        .apply(RequestOptions.placeholderOf(R.drawable.default_shop_logo))
        .into(shop_logo.imageView)
    }
  }

  override fun openGotoUrl(gotoUrl: String?) {
    // A null or blank URL does nothing, and then gotoShopRendered does not emit either.
    if (gotoUrl != null && gotoUrl.isNotBlank()) {
      gotoShopRenderedRelay.accept(Unit)
      performWithView { view, _ ->
        Intent(Intent.ACTION_VIEW).apply {
          // The URL is parsed as given, and the browser or handler is chosen by the system for
          // that URI.
          data = Uri.parse(gotoUrl)
          view.context.startActivity(this)
        }
      }
    }
  }

  override fun showError(error: String?) {
    // A null error shows nothing.
    if (error != null) {
      showShortError(error)
    }
  }

  override fun showPromocode(promocode: String?) {
    // A null promocode opens no dialog.
    if (promocode != null) {
      // Copy goes to promocodeClicks and cancel to cancelCopyPromocodeClicks.
      PromocodeDialogBuilder(
        copyPromocodeRelay,
        cancelCopyPromocodeRelay,
        promocode,
        activity!!
      ).show()
    }
  }

  override fun showTextPromocode(textPromocode: String?) {
    // A null text promocode opens no dialog.
    if (textPromocode != null) {
      // Copy goes to textPromocodeClicks and dismiss to dismissCopyTextPromocodeClicks.
      TextPromocodeDialogBuilder(
        copyTextPromocodeRelay,
        dismissTextCopyPromocodeRelay,
        textPromocode,
        activity!!
      ).show()
    }
  }

  override fun showMessage(message: String?) {
    // A null message shows no toast.
    message?.let { showShortToast(it) }
  }
}
