/*
 * This controller drives the shop filter screen. It turns each switch, radio button and row click
 * into an Observable that FilterPresenter subscribes to. Incoming view states go through
 * ViewStateDiffDispatcher, which receives the new and previous state and calls back the render*
 * methods here. Sorting by distance runs through LocationPermissionDelegate: a location check
 * either fetches the location straight away or asks for permission first. The result is pushed as
 * a ByNear value into a relay that the presenter reads back through byNearChanges.
 */
package ru.ralvodex.switips.ui.shops.filter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlinx.android.synthetic.main.filter_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.setTextColorFromAttribute
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.core.location.LocationPermissionDelegate
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter.Order
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter.Type
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.core.views.FilterRadioButton
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.filter.FilterScreen.ByNear

import timber.log.Timber

import toothpick.ScopeImpl
import toothpick.config.Module

class FilterController :
    ScopedMviController<FilterScreen.ViewState, FilterScreen.View, FilterPresenter>(),
    FilterScreen.View, FilterScreen.ViewRenderer {

  /**
   * The dispatcher is given this controller as its renderer, so the state diff it computes ends in
   * this class's render* overrides.
   */
  private val dispatcher = ViewStateDiffDispatcher(this)
  private val locationPermissionDelegate = LocationPermissionDelegate()
  /**
   * A BehaviorRelay replays its latest ByNear value to each new subscriber, so a location result
   * that arrives before the presenter subscribes is still delivered.
   */
  private val locationRelay = BehaviorRelay.create<ByNear>()

  override fun createScopedConfig(): Config = object : Config {
    override val layoutRes: Int get() = R.layout.filter_controller

    override val scopeName: String? get() = null

    // Each read builds a new Module that binds Params to the owner taken from the screen key, so
    // the presenter can be constructed with it from the screen scope.
    override val modules: List<Module> get() {
      val module = Module()
      module.bind(Params::class.java).toInstance(Params(key<ShopsFilterScreenKey>().owner))
      return listOf(module)
    }

    override val presenterClass: Class<FilterPresenter> get() = FilterPresenter::class.java

    override val additionalBindings: ToothpickModuleBindings get() =
        ToothpickEmptyModuleBindings

    override val shouldRetainViewState: Boolean get() = true
  }

  override fun onViewCreated(rootView: View) {
    FirebaseLogger.logEvent("shop_filter")
    // When the key's withSort is false, the order title, the order group, the type title and the
    // type group are all hidden; the last line writes isVisible with the negated flag, which has
    // the same effect.
    val shouldHideFilters = !key<ShopsFilterScreenKey>().withSort
    filter_order_title.isGone = shouldHideFilters
    filter_order.isGone = shouldHideFilters
    filter_type_group_title.isGone = shouldHideFilters
    filter_type.isVisible = !shouldHideFilters
  }

  /**
   * The presenter is pulled from the screen scope by class with a null name, using the Params
   * binding from createScopedConfig.
   */
  override fun createPresenter(): FilterPresenter =
      (screenScope as ScopeImpl).getInstance(FilterPresenter::class.java, null)

  override fun render(viewState: FilterScreen.ViewState) {
    // The dispatcher receives both the new state and the base class's previous state, so it can
    // compare the two.
    dispatcher.dispatch(viewState, previousViewState)
  }

  override fun byNearChanges(): Observable<ByNear> = locationRelay

  override fun vipChanges(): Observable<Boolean> = filter_vip.observeSwitch()

  override fun switplanetChanges(): Observable<Boolean> = filter_co_switplanet.observeSwitch()

  override fun qrCodeChanges(): Observable<Boolean> = filter_qr.observeSwitch()

  override fun goldChanges(): Observable<Boolean> = filter_gold.observeSwitch()

  override fun switipsCardChanges(): Observable<Boolean> = filter_co_brand.observeSwitch()

  /**
   * Each radio button click is mapped to its fixed Order. BY_NEAR is not in this merge, because
   * the near option is reported separately through orderByNearClicks.
   */
  override fun orderChanges(): Observable<Order> {
    return Observable.mergeArray(
        filter_order_by_alpha.observeRadioButton(Order.BY_ALPHA),
        filter_order_first_new.observeRadioButton(Order.FIRST_NEW),
        filter_order_by_cashback.observeRadioButton(Order.BY_CASHBACK),
        filter_order_by_popularity.observeRadioButton(Order.BY_POPULARITY),
        filter_order_by_rating.observeRadioButton(Order.BY_RATING))
  }

  override fun typeChanges(): Observable<Type> {
    return Observable.mergeArray(
        filter_type_all_shops.observeRadioButton(Type.ALL),
        filter_type_offline.observeRadioButton(Type.OFFLINE),
        filter_type_online.observeRadioButton(Type.ONLINE))
  }

  /**
   * Each favourites button is throttled on its own before its click is mapped to a constant, so
   * the merged stream emits false for the off button and true for the on button.
   */
  override fun favouritesChanges(): Observable<Boolean> {
    return Observable.merge(
        filter_favourites_off.observeRadioButton()
            .throttleFirst()
            .map(ClickBooleanMapper.TO_FALSE),
        filter_favourites_on.observeRadioButton()
            .throttleFirst()
            .map(ClickBooleanMapper.TO_TRUE))
  }

  override fun locationClicks(): Observable<Unit> = filter_location.observeClick()
  override fun categoryClicks(): Observable<Unit> = filter_order_category.observeClick()

  override fun showClicks(): Observable<Unit> = filter_show.clicks()
  /**
   * Close clicks are throttled, unlike the show and clear clicks.
   */
  override fun closeClicks(): Observable<Unit> = close_button.observeClick().throttleFirst()
  override fun clearClicks(): Observable<Unit> = filter_clear_button.clicks()

  override fun orderByNearClicks(): Observable<Unit> = filter_order_near.observeClick()

  override fun renderShopsFilter(filter: ShopsFilter?) {
    bindFilterViews(filter)
  }

  override fun renderNotAppliedFilter(filter: ShopsFilter?) {
    bindFilterViews(filter)
  }

  /**
   * The order button is checked only when newFilter is non-null. The order comes from t2, then t1,
   * and falls back to BY_POPULARITY. For example, with t2 null and t1 ordered BY_RATING, the
   * rating button gets checked.
   */
  override fun renderFilters(t1: ShopsFilter?,
                             t2: ShopsFilter?,
                             newFilter: Unit?) {
    if (newFilter != null) {
      val orderChoice = t2?.order ?: t1?.order ?: Order.BY_POPULARITY
      findOrderButton(orderChoice).isChecked = true
    }
  }

  /**
   * BY_ALPHA and any Order value not listed here map to the alphabetical button.
   */
  private fun findOrderButton(order: Order): FilterRadioButton = when (order) {
    Order.FIRST_NEW -> filter_order_first_new
    Order.BY_NEAR -> filter_order_near
    Order.BY_POPULARITY -> filter_order_by_popularity
    Order.BY_CASHBACK -> filter_order_by_cashback
    Order.BY_RATING -> filter_order_by_rating
    else -> filter_order_by_alpha
  }

  /**
   * A null filter leaves every widget as it is. Setting isChecked from code does not perform a
   * click, so binding here does not echo back through the clicks-based change streams.
   */
  private fun bindFilterViews(filter: ShopsFilter?) {
    if (filter != null) {
      filter_vip.isChecked = filter.isVip
      filter_gold.isChecked = filter.isGold
      filter_co_brand.isChecked = filter.isSwitipsCard
      filter_qr.isChecked = filter.isQrCode
      filter_co_switplanet.isChecked = filter.isSwitplanet()
      findOrderButton(filter.order).isChecked = true
      val typeButton = when (filter.type) {
        ShopsFilter.Type.ONLINE -> filter_type_online
        ShopsFilter.Type.OFFLINE -> filter_type_offline
        else -> filter_type_all_shops
      }
      typeButton.isChecked = true
      val favouritesButton = when (filter.isFavorite) {
        true -> filter_favourites_on
        false -> filter_favourites_off
      }
      favouritesButton.isChecked = true
    }
  }

  /**
   * Only an explicit true acts. With permission already granted, the location is fetched directly;
   * otherwise the delegate asks for permission and fetches in its callback.
   */
  override fun renderCheckLocationPermission(shouldRequestLocation: Boolean?) {
    if (shouldRequestLocation == true) {
      if (locationPermissionDelegate.permissionGranted) {
        requestLocation()
      } else {
        locationPermissionDelegate.requestLocationPermission(this) {
          requestLocation()
        }
      }
    }
  }

  /**
   * Only whether a location came back is forwarded: a non-null latLng becomes Available and null
   * becomes Error. The coordinates themselves are not put into the relay.
   */
  private fun requestLocation() {
    locationPermissionDelegate.getLocation(this) { latLng ->
      locationRelay.accept(
          if (latLng != null) {
            ByNear.Available
          } else {
            ByNear.Error
          }
      )
    }
  }

  /**
   * Zero uses its own string. Any other count picks a plural form and is also the format argument,
   * so 3 selects the plural for 3 and substitutes 3. Missing resources leave the button text
   * empty.
   */
  override fun renderRefreshShopsNumber(count: Int?) {
    if (count != null) {
      val resources = applicationContext?.resources
      if (count == 0) {
        val message = resources?.getString(R.string.filter_show_zero_shops).orEmpty()
        filter_show.setText(message)
      } else {
        val message = resources?.getQuantityString(R.plurals.filter_show_n_shops, count, count)
            .orEmpty()
        filter_show.setText(message)
      }
    }
  }

  /**
   * On error, the message from the state is shown in a Snackbar. The show button text is then
   * replaced with the generic count-error string.
   */
  override fun renderRefreshState(t: LceStateGeneric<Unit, String>?) {
    if (t != null) {
      filter_show.applyState(t)
      if (t.isError) {
        val errorMessage = t.error
        view?.let {
          Snackbar.make(it, errorMessage!!, Snackbar.LENGTH_SHORT).showThemed(null)
        }
        val errorText = view?.context?.getString(R.string.filter_update_count_error)
        if (errorText != null) {
          filter_show.setText(errorText)
        }
      }
    }
  }

  override fun renderCategory(category: String?, allCategory: Boolean?) {
    if (category != null) {
      filter_order_category_value.text = category
    }
    if (allCategory != null) {
      // A picked category (allCategory false) shows both labels in the secondary accent colour.
      filter_order_category_title.setTextColorFromAttribute(if (allCategory == true)
        android.R.attr.textColorPrimary
      else
        R.attr.colorAccentSecondary)
      filter_order_category_value.setTextColorFromAttribute(if (allCategory == true)
        android.R.attr.textColorTertiary
      else
        R.attr.colorAccentSecondary)
    }
  }

  /**
   * Hiding the gold switch also unchecks it. Because goldChanges is built from clicks, this
   * programmatic uncheck emits nothing.
   */
  override fun renderGoldStatus(isGold: Boolean) {
    if (isGold) {
      filter_gold.isVisible = true
    } else {
      filter_gold.isVisible = false
      filter_gold.isChecked = false
    }
  }

  override fun renderLocationName(locationName: String?) {
    if (locationName != null) {
      filter_location_value.text = locationName
    }
  }

  /**
   * The delegate decides from the request code and grant results. On success the location is
   * fetched. On any other outcome the relay gets NoAvailable and a settings dialog is shown, which
   * needs a non-null activity.
   */
  override fun onRequestPermissionsResult(requestCode: Int,
                                          permissions: Array<String>,
                                          grantResults: IntArray) {
    Timber.d("onRequestPermissionResult")
    if (locationPermissionDelegate.onRequestPermissionsResult(requestCode, grantResults)) {
      requestLocation()
    } else {
      locationRelay.accept(ByNear.NoAvailable)
      val settings = LocationPermissionDelegate.createSettingsDialog(activity!!)
      settings.dialog.show()
    }
  }

  // Maps a click to a fixed boolean value.
  private enum class ClickBooleanMapper : Function<Unit, Boolean> {
    TO_TRUE,
    TO_FALSE;

    /**
     * The enum constant alone decides the result; the Unit click value is ignored.
     */
    override fun apply(t: Unit): Boolean = when (this) {
      TO_TRUE -> true
      TO_FALSE -> false
    }
  }

  /**
   * These extension helpers wrap RxBinding clicks for each widget type the layout uses.
   */
  companion object {

    private fun LinearLayout.observeClick(): Observable<Unit> = clicks()

    private fun FilterRadioButton.observeRadioButton(): Observable<Unit> = clicks()

    private fun FilterRadioButton.observeClick(): Observable<Unit> = clicks()
    private fun ConstraintLayout.observeClick(): Observable<Unit> = clicks()

    private fun ImageView.observeClick(): Observable<Unit> = clicks()

    /**
     * isChecked is read after the click has toggled the switch, so the stream carries the switch's
     * new state.
     */
    private fun Switch.observeSwitch(): Observable<Boolean> = clicks().map { isChecked }

    /**
     * Every click emits the same fixed value, such as the Order or Type a radio button stands for.
     */
    private fun <T> FilterRadioButton.observeRadioButton(value: T): Observable<T> {
      return clicks().map { value }
    }

  }
}
