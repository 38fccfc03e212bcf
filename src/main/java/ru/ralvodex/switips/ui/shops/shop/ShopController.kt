/*
 * Runs the shop detail screen. It builds a ShopPresenter from the screen key and the screen scope,
 * and supplies the presenter's input streams: toolbar back, the favorite relay and the contact
 * buttons. Each incoming view state goes, together with the previous one, to a
 * ViewStateDiffDispatcher that holds this controller as its renderer. renderShopPage fills the
 * header, loads images, builds the pager pages and records where each ShopScreenPage landed. The
 * favorite icon logic shares favoriteCooldownUntil with the menu click listener. The menu item and
 * icons only exist between onViewCreated and onDestroyView.
 */
package ru.ralvodex.switips.ui.shops.shop

import androidx.core.graphics.drawable.DrawableCompat

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.shop_controller.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.controller.OnWindowFocusChangeListener
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.countryFlagResource
import ru.ralvodex.switips.ui.core.mappers.shopToUiModel
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.core.util.WebManager
import ru.ralvodex.switips.ui.core.util.WebManagerModule
import ru.ralvodex.switips.ui.routing.ShopScreenPage
import ru.ralvodex.switips.ui.shops.Page
import ru.ralvodex.switips.ui.shops.PagerAdapter
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.shop.actions.ShopActionsController
import ru.ralvodex.switips.ui.shops.shop.actions.ShopActionsScreenKey
import ru.ralvodex.switips.ui.shops.shop.behavior.LogoBehavior
import ru.ralvodex.switips.ui.shops.shop.behavior.TitleBehavior
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopContactsController
import ru.ralvodex.switips.ui.shops.shop.contacts.ShopContactsScreenKey
import ru.ralvodex.switips.ui.shops.shop.description.ShopDescriptionController
import ru.ralvodex.switips.ui.shops.shop.description.ShopDescriptionScreenKey
import ru.ralvodex.switips.ui.shops.shop.share.ShareManager
import ru.ralvodex.switips.ui.shops.shop.terms.ShopTermsController
import ru.ralvodex.switips.ui.shops.shop.terms.ShopTermsScreenKey
import ru.ralvodex.switips.ui.shops.utils.MapManager
import ru.ralvodex.switips.ui.shops.utils.MapManagerModule
import ru.ralvodex.switips.ui.shops.utils.PhoneCallManager
import ru.ralvodex.switips.ui.shops.utils.PhoneCallManagerModule
import ru.ralvodex.switips.ui.shops.utils.share.ShareManagerModule

import timber.log.Timber

import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Acts as both the presenter's input source (View) and its output target (ViewRenderer), and
 * listens for window focus so the collapsing header behaviors can be re-run.
 */
class ShopController :
    ScopedMviController<ShopScreen.ViewState, ShopScreen.View, ShopPresenter>(),
    ShopScreen.View, ShopScreen.ViewRenderer,
    OnWindowFocusChangeListener {
  private val dispatcher = ViewStateDiffDispatcher(this)

  /**
   * Page-to-position map, cleared and refilled on every renderShopPage, so a page the current shop
   * lacks has no key.
   */
  private val pageIndexes = mutableMapOf<ShopScreenPage, Int>()

  /**
   * The favorite menu item has no click binding like the buttons do, so its listener pushes into
   * this relay once the cooldown has passed; a PublishRelay has no terminal events, so the stream
   * never completes or errors.
   */
  private val favoriteRelay: PublishRelay<Unit> = PublishRelay.create()

  /**
   * Assigned in onViewCreated and nulled in onDestroyView; every use goes through a safe call.
   */
  var favoriteMenuItem: MenuItem? = null

  var favoriteOnIcon: Drawable? = null

  var favoriteOffIcon: Drawable? = null

  /**
   * Shown while the favorite state is loading, and for the 1500 ms before updateFavoriteIcon puts
   * up the final icon.
   */
  var undefinedFavoriteIcon: Drawable? = null

  override fun createScopedConfig() = object : ScopedMviController.Config {
    override val layoutRes = R.layout.shop_controller
    override val presenterClass = ShopPresenter::class.java

    override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings

    // Every module is built with activity, which must be non-null here.
    override val modules: List<Module> get() {
      return listOf(
          MapManagerModule(
              activity!!,
              screenScope.getInstance(ResourceReader::class.java)
          ),
          PhoneCallManagerModule(
            activity!!
          ),
          WebManagerModule(
            activity!!
          ),
          ShareManagerModule(
            activity!!
          )
      )
    }
  }

  /**
   * Only the shop id, start page and update flag come from the screen key; every dependency is
   * resolved from screenScope, and the Router is cast unchecked to the SwitipsRoute type.
   */
  override fun createPresenter(): ShopPresenter {
    val screenKey = getKey<ShopScreenKey>()
    val shopId = screenKey.shopId
    val page = screenKey.page
    val needToUpdate = screenKey.needToUpdate

    val iScope = screenScope
    return ShopPresenter(
        shopId = shopId,
        needToUpdate = needToUpdate,
        page = page,
        shopModel = iScope.getInstance(ShopModel::class.java),
        appRouter = iScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
        resourceReader = iScope.getInstance(ResourceReader::class.java),
        mapManager = iScope.getInstance(MapManager::class.java),
        webManager = iScope.getInstance(WebManager::class.java),
        phoneCallManager = iScope.getInstance(PhoneCallManager::class.java),
        shareManager = iScope.getInstance(ShareManager::class.java),
        scope = iScope.getInstance(Scope::class.java),
        schedulers = iScope.getInstance(AppSchedulers::class.java)
    )
  }

  override fun backClicks(): Observable<Unit> = shop_toolbar.navigationClicks()

  override fun favoriteClicks(): Observable<Unit> = favoriteRelay

  /**
   * The contact buttons go through the project's throttleFirst extension, but back and favorite
   * clicks do not; favorite uses its own cooldown instead.
   */
  override fun callClicks(): Observable<Unit> =
      shop_contacts_phone_button.clicks().throttleFirst()

  override fun websiteClicks(): Observable<Unit> =
    shop_contacts_website_button.clicks().throttleFirst()

  override fun shareClicks(): Observable<Unit> =
    shop_contacts_share_button.clicks().throttleFirst()

  override fun addressClicks(): Observable<Unit> =
    shop_contacts_trip_button.clicks().throttleFirst()

  override fun render(viewState: ShopScreen.ViewState) {
    dispatcher.dispatch(viewState, previousViewState)
  }

  /**
   * A null state changes nothing. The item is enabled only for content, and content routes through
   * updateFavoriteIcon, which also restarts the click cooldown. Loading shows the undefined icon,
   * and an error shows its text in a snackbar.
   */
  override fun renderChangeFavoriteState(favoriteState: LceStateGeneric<Shop, String>?) {
    favoriteState?.let {
      favoriteMenuItem?.isEnabled = it.isContent

      if (it.isContent) {
        updateFavoriteIcon(it.data!!.favorite)
      }

      if (it.isLoading) {
        favoriteMenuItem?.icon = undefinedFavoriteIcon
      }

      if (it.isError) {
        showSnackbar(it.error!!)
      }
    }
  }

  /**
   * Each contact button's visibility follows its own flag, but the whole bar's height depends only
   * on isOfflineWithContacts. Visible buttons can therefore sit in a bar of height 0.
   */
  override fun renderBottomPanel(bottomPanelData: BottomPanelData) {
    Timber.d("bottomPanelData $bottomPanelData")
    Timber.d("bottomPanelData show ${bottomPanelData.isOfflineWithContacts()}")
    shop_contacts_website_button.run {
      visibility = if (bottomPanelData.isWebVisible) View.VISIBLE else View.GONE
    }
    shop_contacts_phone_button.run {
      visibility = if (bottomPanelData.isPhoneVisible) View.VISIBLE else View.GONE
    }
    shop_contacts_trip_button.run {
      visibility = if (bottomPanelData.isAddressVisible) View.VISIBLE else View.GONE

    }
    val layoutParams = (shop_contacts_button_layout.layoutParams as CoordinatorLayout.LayoutParams)
    if (!bottomPanelData.isOfflineWithContacts()) {
      layoutParams.height = 0
    } else {
      layoutParams.height =
          resources!!.getDimension(R.dimen.bottom_navigation_shop_view_height).toInt()
    }
    shop_contacts_button_layout.layoutParams = layoutParams

    val pagerParams = (shop_pager.layoutParams as CoordinatorLayout.LayoutParams)
    // The pager's bottom margin mirrors the bar height, so page content stops above the bar: for
    // example 0 when the bar is collapsed, or the bottom_navigation_shop_view_height dimension
    // otherwise.
    pagerParams.bottomMargin = layoutParams.height
    shop_pager.layoutParams = pagerParams
  }

  override fun renderChangeFavorite(isFavorite: Boolean?) {
    isFavorite?.let {
      updateFavoriteIcon(it)
    }
  }

  /**
   * The go-to-shop button accepts clicks only while this state holds content; the error toast
   * takes its context from the view handed to the performWithView lambda.
   */
  override fun renderShopState(stringLce: LceStateGeneric<Unit, String>?) {
    stringLce?.let {
      this.shop_goto_shop.isClickable = it.isContent
      if (it.isError) {
        performWithView { it, _ ->
          Toast.makeText(it.context, R.string.shop_error_loading_shop, Toast.LENGTH_LONG).show()
        }
      }
    }
  }

  /**
   * A null shop leaves the screen as it was; otherwise every header field, the pager and the
   * go-to-shop button are rebuilt from this shop.
   */
  override fun renderShopPage(shop: Shop?, openPage: ShopScreenPage) {
    shop?.let { shop ->
      this.shop_title.text = shop.title
      this.shop_category.text = shop.categoryTitle

      // The sign of honesty picks the icon: positive gives good, negative gives bad, zero gives
      // neutral. The same mapping picks the text below, yet both views are left INVISIBLE here.
      val honestyImage = when {
        shop.honesty > 0 -> R.drawable.ic_good
        shop.honesty < 0 -> R.drawable.ic_bad
        else -> R.drawable.ic_netural
      }
      this.shop_image_honesty.setImageResource(honestyImage)
      this.shop_image_honesty.visibility = View.INVISIBLE

      val honestyText = when {
        shop.honesty > 0 -> R.string.shop_honesty_good
        shop.honesty < 0 -> R.string.shop_honesty_bad
        else -> R.string.shop_honesty_netural
      }
      this.shop_text_honesty.setText(honestyText)
      this.shop_text_honesty.visibility = View.INVISIBLE

      // Images load only while a view exists; the inner image uses the default picture both as
      // placeholder and on error.
      this.view?.let { view ->
        Glide.with(view)
          .load(shop.logo)
          .apply(RequestOptions.placeholderOf(R.drawable.default_shop_logo))
          .into(shop_logo.imageView)

        Glide.with(view)
          .load(shop.innerImage)
          .apply(RequestOptions.placeholderOf(R.drawable.default_shop_image))
          .error(R.drawable.default_shop_image)
          .into(shop_image)
      }

      shop_logo.flagView.setImageResource(shop.countries.countryFlagResource)

      shop_logo.setActionLabelVisible(shop.hasActions)
      shop_logo.setVipLabelVisible(shop.exclusive)
      shop_logo.setTop10LabelVisible(shop.top10)
      shop_logo.setGoldLabelVisible(shop.gold)

      updateFavoriteIcon(shop.favorite)

      // Terms and description are always pages 0 and 1, and INFO points at 0. For example, a shop
      // with actions and addresses gets four pages: PROMO=2, ADDRESS=3. A shop with addresses only
      // gets three: ADDRESS=2, with no PROMO key.
      val pagers = listOf<Page>(
        ShopTermsScreenKey(shop.shopToUiModel()).newController() as ShopTermsController,
        ShopDescriptionScreenKey(shop.shopToUiModel()).newController() as ShopDescriptionController
      ).toMutableList()
      this.pageIndexes.clear()
      this.pageIndexes[ShopScreenPage.INFO] = 0
      if (shop.hasActions) {
        // The actions and contacts controllers receive the screen scope's name, cast to String,
        // when they are created.
        pagers.add(ShopActionsScreenKey(shop.shopToUiModel())
          .newController(screenScope.name as String) as ShopActionsController)
        pageIndexes[ShopScreenPage.PROMO] = pagers.size - 1
      }
      if (shop.isOffline || shop.addresses.isNotEmpty()) {
          pagers.add(ShopContactsScreenKey(shop.shopToUiModel(), expand = true)
            .newController(screenScope.name as String) as ShopContactsController)
          pageIndexes[ShopScreenPage.ADDRESS] = pagers.size - 1
      }
      this.shop_pager.adapter = PagerAdapter(
          this,
          this.screenScope.getInstance(ResourceReader::class.java),
          pagers.toList()
      )
      // With more than three pages the tabs scroll instead of being squeezed to fixed width.
      if (pagers.size > 3) {
          shop_tabs.tabMode = TabLayout.MODE_SCROLLABLE
      }
      shop_tabs.setupWithViewPager(this.shop_pager)
      // The button needs an online shop whose activeRef is non-blank and matches Patterns.WEB_URL;
      // otherwise it is GONE and tagged "hiddenButton".
      val hasActiveRef = shop.isOnline && shop.activeRef.isNotBlank() && Patterns.WEB_URL.matcher(shop.activeRef).matches()

      this.shop_goto_shop.visibility = if (hasActiveRef) View.VISIBLE else View.GONE
      if (!hasActiveRef) this.shop_goto_shop.tag = "hiddenButton"

      // Throws if the controller has no activity at this point, before the click listener is
      // installed.
      activity!!

      // Preferences come from the scope named ROOT_APP_SCOPE, resolved once per render; isDemo is
      // checked at click time.
      val appPreferencesModel = Toothpick.openScopes("ROOT_APP_SCOPE").getInstance(AppPreferencesModel::class.java)
      // Each click first passes shop.website, not activeRef, to a ConfigChangesActivity and logs
      // the event. It then opens activeRef with ACTION_VIEW, unless demo mode is on, in which case
      // a snackbar appears instead.
      this.shop_goto_shop.setOnClickListener {
        if (activity!! is ConfigChangesActivity) {
          (activity!! as ConfigChangesActivity).onOpenUrl(shop.website)
        }
        FirebaseLogger.logEvent("shop_open_url")
        if (hasActiveRef) {
          if (appPreferencesModel.isDemo()) {
            this.showSnackbar(this.activity!!.getString(R.string.main_demo_disabled))
          } else {
            this.view?.context?.let {
              val intent = Intent(Intent.ACTION_VIEW)
              intent.data = Uri.parse(shop.activeRef)
              it.startActivity(intent)
            }
          }
        } else {
          // Falls back to an empty message without a view; showSnackbar then does nothing anyway.
          this.showSnackbar(this.view?.context?.getString(R.string.shop_active_ref_error)
              ?: "")
        }
      }
      this.shop_rating.rating = shop.rating

      this.shop_online_type.text = when {
        shop.isOnline && shop.isOffline -> this.resources!!.getText(R.string.shop_online_and_offline_shop).toString()
        shop.isOnline -> this.resources!!.getText(R.string.shop_online_shop).toString()
        else -> this.resources!!.getText(R.string.shop_offline_shop).toString()
      }


      // A requested page this shop does not have, such as PROMO without actions, falls back to the
      // first page.
      shop_pager.currentItem = pageIndexes[openPage] ?: 0
    }
  }

  /**
   * The cooldown length equals the icon delay in updateFavoriteIcon, so clicks resume just as the
   * final icon appears.
   */
  private fun computeCooldownEnd() = System.currentTimeMillis() + 1500

  // Favorite clicks are ignored until this moment
  private var favoriteCooldownUntil = 0L

  /**
   * Finds the favorite item by id after inflating the menu. Each icon is mutated before wrapping,
   * so later changes do not reach other users of the same drawable.
   */
  override fun onViewCreated(rootView: View) {
    FirebaseLogger.logEvent("shop")
    shop_toolbar.inflateMenu(R.menu.shop_menu)
    shop_toolbar.menu.let { menu ->
      for (i in 0 until menu.size()) {
        val item = menu.getItem(i)
        if (item.itemId == R.id.shop_favorite_action) {
          favoriteMenuItem = item
        }
      }
    }

    val rootContext = rootView.context
    favoriteOnIcon = DrawableCompat.wrap(ContextCompat.getDrawable(rootContext, R.drawable.ic_favorite_on)!!.mutate())
    // The light drawable is picked when the light theme is NOT enabled, and the dark one
    // otherwise.
    val offResource = if (screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled().not()) {
      R.drawable.ic_favorite_off_light
    } else {
      R.drawable.ic_favorite_off_dark
    }
    favoriteOffIcon = DrawableCompat.wrap(ContextCompat.getDrawable(rootContext, offResource)!!.mutate())
    undefinedFavoriteIcon = DrawableCompat.wrap(ContextCompat.getDrawable(rootContext, R.drawable.ic_favorite_undefuned)!!.mutate())

    // Starting the cooldown here ignores favorite clicks during the first 1500 ms after the view
    // is created.
    favoriteCooldownUntil = computeCooldownEnd()

    favoriteMenuItem?.setOnMenuItemClickListener {
      // Example: a click at t sets the cooldown to t+1500 and emits; a click at t+1000 is dropped,
      // while one at t+1600 emits.
      if (favoriteCooldownUntil < System.currentTimeMillis()) {
        favoriteCooldownUntil = computeCooldownEnd()
        favoriteRelay.accept(Unit)
      }

      // Returning true marks the click handled whether it emitted or was dropped.
      return@setOnMenuItemClickListener true
    }

    // Labels stay hidden and the logo inactive until renderShopPage sets them from a loaded shop.
    shop_logo.run {
      setActionLabelVisible(false)
      setVipLabelVisible(false)
      setTop10LabelVisible(false)
      setGoldLabelVisible(false)
      setInactive(true)
    }
  }

  /**
   * Drops the menu item and icons so they are not held after the view is gone; later favorite
   * renders become no-ops.
   */
  override fun onDestroyView(view: View) {
    super.onDestroyView(view)
    favoriteMenuItem = null
    favoriteOnIcon = null
    favoriteOffIcon = null
    undefinedFavoriteIcon = null
  }

  /**
   * Shows the undefined icon at once and restarts the cooldown, then posts the final icon after
   * 1500 ms. If there is no view nothing is posted and the undefined icon stays. Two quick calls
   * each post a runnable, and the later one lands last.
   */
  private fun updateFavoriteIcon(isFavorite: Boolean) {
    favoriteMenuItem?.icon = undefinedFavoriteIcon
    favoriteCooldownUntil = computeCooldownEnd()
    view?.postDelayed({
      if (isFavorite) {
        favoriteMenuItem?.icon = favoriteOnIcon
      } else {
        favoriteMenuItem?.icon = favoriteOffIcon
      }
    }, 1500)
  }

  private fun showSnackbar(message: String) {
    view?.let { view ->
      Snackbar.make(view, message, Snackbar.LENGTH_SHORT).showThemed(null)
    }
  }

  /**
   * On focus loss, both header behaviors are re-run against the app bar by hand. Synthetic views
   * may be null here, but a behavior of another type makes the cast throw.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (!hasFocus) {
      (shop_logo?.layoutParams as CoordinatorLayout.LayoutParams?)?.behavior
          ?.let { it as LogoBehavior }?.let {
            it.onDependentViewChanged(
                shop_layout,
                shop_logo,
                shop_app_bar)
          }

      (shop_title_layout?.layoutParams as CoordinatorLayout.LayoutParams?)?.behavior
          ?.let { it as TitleBehavior }?.let {
            it.onDependentViewChanged(
                shop_layout,
                shop_title_layout,
                shop_app_bar)
          }
    }
  }
}
