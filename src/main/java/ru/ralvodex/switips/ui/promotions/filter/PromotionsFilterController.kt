/*
 * Shows and edits the promotions filter in an MVI setup. The presenter, taken from the screen
 * scope, subscribes to intent streams built here from the form controls. It sends back view
 * states, and render hands each one, with the previous state, to a diff dispatcher built around
 * this controller. The render methods write the filter values, the gold option's visibility and
 * the promotions count into the controls. The shared rendering flag keeps those programmatic
 * writes out of the intent streams. Radio group streams drop the empty selection and map button
 * ids to enum values.
 */
package ru.ralvodex.switips.ui.promotions.filter

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.promotions_filter_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.promotions.R
import toothpick.config.Module

class PromotionsFilterController
    : ScopedMviController<PromotionsFilterScreen.ViewState, PromotionsFilterScreen.View, PromotionsFilterPresenter>(),
    PromotionsFilterScreen.View, PromotionsFilterScreen.ViewRenderer {

  // Built with this controller as its renderer; render feeds it each new state together with the
  // previous one.
  private val diffDispatcher = ViewStateDiffDispatcher(this)

  // True while renderFilter sets the controls, so what it sets does not come back as an edit.
  private var rendering = false

  // A null state is ignored. On error the button first takes the state, then the message appears
  // in a snackbar and the error string replaces the button label. errorMessage is asserted
  // non-null, so an error state must carry a message.
  override fun renderActionsNumberState(state: LceStateGeneric<Unit, String>?) {
    if (state != null) {
      actions_filter_show.applyState(state)
      if (state.isError) {
        val errorMessage = state.error
        performWithView { view, _ -> Snackbar.make(view, errorMessage!!, Snackbar.LENGTH_SHORT).showThemed(null) }
        view?.context?.getString(R.string.promotions_filter_update_count_error)?.let { errorString ->
          actions_filter_show.setText(errorString)
        }
      }
    }
  }

  override fun renderPromotionsFilter(filter: PromotionsFilter?) {
    renderFilter(filter)
  }

  // The applied and the not-yet-applied filter both go through renderFilter, so the controls show
  // whichever of the two was rendered last.
  override fun renderNotAppliedPromotionsFilter(filter: PromotionsFilter?) {
    renderFilter(filter)
  }

  // checkedChanges gives the checked button id, starting with the current one on subscription. Ids
  // that arrive while rendering, and the -1 of an empty group, are dropped before mapping, so
  // programmatic selections and an empty group never reach the presenter.
  override fun typeChangesIntent(): Observable<PromotionsFilter.Type> {
    return actions_filter_type
      .checkedChanges()
      .filter { !rendering }
      .filter(TypeChangesIntentPredicate)
      .map(this::viewIdToType)
  }

  // Checkbox streams are throttled to cut rapid repeated toggles; the radio group streams are not.
  override fun scanChanges(): Observable<Boolean> {
    return actions_filter_scan.checkedChanges().filter { !rendering }.throttleFirst()
  }

  override fun vipChanges(): Observable<Boolean> {
    return actions_filter_vip.checkedChanges().filter { !rendering }.throttleFirst()
  }

  override fun switplanetChanges(): Observable<Boolean> {
    return actions_filter_switplanet.checkedChanges().filter { !rendering }.throttleFirst()
  }

  override fun resetClicks(): Observable<Unit> {
    return promotions_filter_reset_filter.clicks().throttleFirst()
  }

  override fun render(viewState: PromotionsFilterScreen.ViewState) {
    diffDispatcher.dispatch(viewState, previousViewState)
  }

  // Sets every control from filter while rendering is true. checkedChanges fires synchronously on
  // each isChecked write, so without the flag the rendered values would flow back as user edits. A
  // null filter leaves the controls untouched.
  private fun renderFilter(filter: PromotionsFilter?) {
    if (filter == null) return
    rendering = true
    // Any order other than the three listed, such as BY_UPDATE_DATE, checks the update-date
    // button. The type and shop type choices below likewise fall back to their last button.
    when (filter.order) {
      PromotionsFilter.Order.BY_EXPIRY_DATE -> actions_filter_order_by_expiry
      PromotionsFilter.Order.BY_POPULARITY -> actions_filter_order_by_popularity
      PromotionsFilter.Order.BY_RATING -> actions_filter_order_by_rating
      else -> actions_filter_order_by_update_date
    }.isChecked = true

    when (filter.type) {
      PromotionsFilter.Type.ALL -> actions_filter_type_all
      PromotionsFilter.Type.NEWEST -> actions_filter_type_newest
      else -> actions_filter_type_from_favorite_shops
    }.isChecked = true

    when (filter.shopType) {
      ShopsFilter.Type.ONLINE -> promotions_filter_shop_type_online
      ShopsFilter.Type.OFFLINE -> promotions_filter_shop_type_offline
      else -> promotions_filter_shop_type_all_shops
    }.isChecked = true

    actions_filter_gold.isChecked = filter.isGold
    actions_filter_vip.isChecked = filter.isVip


    actions_filter_switplanet.isChecked = filter.isSwitplanet
    actions_filter_scan.isChecked = filter.isScan
    // Reset only after the last write, so every write above is filtered out.
    rendering = false
  }

  override fun goldStatusChanges(): Observable<Boolean> {
    return actions_filter_gold.checkedChanges().filter { !rendering }.throttleFirst()
  }

  // Same path as typeChangesIntent: skip rendered and empty selections, then map the id through
  // viewIdToOrder.
  override fun orderChangesIntent(): Observable<PromotionsFilter.Order> {
    return actions_filter_order
      .checkedChanges()
      .filter { !rendering }
      .filter(OrderChangesIntentPredicate)
      .map(this::viewIdToOrder)
  }

  override fun shopTypeChangesIntent(): Observable<ShopsFilter.Type> {
    return promotions_filter_shop_type
      .checkedChanges()
      .filter { !rendering }
      .filter(ShopTypeChangesIntentPredicate)
      .map(this::viewIdToShopType)
  }

  // Hiding the gold checkbox also unchecks it. This runs outside renderFilter, with rendering
  // false, so if the box was checked the change to false goes out through goldStatusChanges.
  override fun renderGoldStatus(status: Boolean) {
    if (status) {
      actions_filter_gold.visibility = View.VISIBLE
    } else {
      actions_filter_gold.visibility = View.GONE
      actions_filter_gold.isChecked = false
    }
  }

  // Null leaves the button as it is. Zero disables the button and shows the zero text. Any other
  // count picks a plural form: 3 selects the plural for 3 and formats 3 into it. Without a hosting
  // activity the label becomes empty.
  override fun renderActionsNumber(number: Int?) {
    if (number != null) {
      val resources = activity?.resources
      if (number == 0) {
        actions_filter_show.setInteractive(false)
        actions_filter_show.setText(
          resources?.getString(R.string.promotinos_filter_show_zero_promotions) ?: "")
      } else {
        actions_filter_show.setText(
          resources?.getQuantityString(R.plurals.promotions_filter_show_n_actions, number, number) ?: "")
      }
    }
  }

  // Toolbar navigation clicks serve as the apply intent; unlike the checkbox streams, this and
  // showStarts are not throttled.
  override fun applyClicks(): Observable<Unit> {
    return actions_filter_toolbar.navigationClicks()
  }

  override fun showStarts(): Observable<Unit> {
    return actions_filter_show.clicks()
  }

  // View state is retained, the layout is promotions_filter_controller, and the scope gets no
  // extra bindings or modules.
  override fun createScopedConfig(): Config {
    return object : Config {
      override val presenterClass = PromotionsFilterPresenter::class.java
      override val shouldRetainViewState: Boolean = true
      override val layoutRes: Int = R.layout.promotions_filter_controller
      override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
      override val modules: List<Module> get() = emptyList()
    }
  }

  override fun onViewCreated(rootView: View) {
  }

  override fun createPresenter(): PromotionsFilterPresenter {
    // Resolved from the screen scope, so its dependencies come from that scope's bindings.
    return screenScope.getInstance(PromotionsFilterPresenter::class.java)
  }


  // Reverse of the order branch in renderFilter: the three listed ids map to their orders, and any
  // other id, the update-date button included, maps to BY_UPDATE_DATE.
  private fun viewIdToOrder(viewId: Int): PromotionsFilter.Order {
    return when (viewId) {
      R.id.actions_filter_order_by_expiry -> PromotionsFilter.Order.BY_EXPIRY_DATE
      R.id.actions_filter_order_by_popularity -> PromotionsFilter.Order.BY_POPULARITY
      R.id.actions_filter_order_by_rating -> PromotionsFilter.Order.BY_RATING
      else -> PromotionsFilter.Order.BY_UPDATE_DATE
    }
  }


  // Ids other than newest and favourite shops, the all button among them, map to ALL.
  private fun viewIdToType(viewId: Int): PromotionsFilter.Type {
    return when (viewId) {
      R.id.actions_filter_type_newest -> PromotionsFilter.Type.NEWEST
      R.id.actions_filter_type_from_favorite_shops -> PromotionsFilter.Type.FROM_FAVORITE_SHOPS
      else -> PromotionsFilter.Type.ALL
    }
  }

  // Ids other than online and offline map to ALL.
  private fun viewIdToShopType(viewId: Int): ShopsFilter.Type {
    return when (viewId) {
      R.id.promotions_filter_shop_type_online -> ShopsFilter.Type.ONLINE
      R.id.promotions_filter_shop_type_offline -> ShopsFilter.Type.OFFLINE
      else -> ShopsFilter.Type.ALL
    }
  }
}
