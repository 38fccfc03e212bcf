/*
 * Drives the promotions filter screen in an MVI loop: view actions and model streams become
 * ScreenEvent values, reduce folds each one into a new ViewState, and commandReducer picks a side
 * effect to run afterwards. The state keeps the applied filter from the model apart from an edited
 * copy that is not yet applied. Edits push the edited filter into filterRelay, which marks the
 * count as loading at once and, once two seconds pass without another push, asks the model to
 * recount. The count and its load state come back as events. Show saves the edited filter in the
 * model and navigates back.
 */
package ru.ralvodex.switips.ui.promotions.filter

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModel
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModelImpl
import ru.ralvodex.switips.repository.promotions.PromotionsFilterRepositoryImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.DefaultAppSchedulers

class PromotionsFilterPresenter(
    promotionsFilterModel: PromotionsFilterModel,
    val resourceReader: ResourceReader,
    appRouter: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<PromotionsFilterScreen.View, PromotionsFilterScreen.ViewState, ScreenEvent>(schedulers) {
  val model: PromotionsFilterModel = promotionsFilterModel
  /**
   * The constructor takes a router whose context type is in-projected; this cast drops the
   * projection so the router can be used as a plain Router.
   */
  val router = appRouter as Router<SwitipsRoute, RouteContext>

  override val initialState: PromotionsFilterScreen.ViewState = PromotionsFilterScreen.ViewState()

  /**
   * Both filterRelay intents subscribe to the same relay. The first turns each push into an
   * immediate loading state. The second debounces on the computation scheduler and returns to the
   * main thread before calling updateCount, so a burst of edits triggers one query. The count
   * value is read from the repository's countRelay by casting the model and repository to their
   * Impl classes, so any other implementation makes these casts throw ClassCastException.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
      intent { it.applyClicks() }.map { CloseStarted() },
      intent { it.showStarts() }.map { ShowStarted() },
      intent { it.orderChangesIntent() }.map { OrderChanged(it) },
      intent { it.typeChangesIntent() }.map { TypeChanged(it) },
      intent { it.shopTypeChangesIntent() }.map { ShopTypeChanged(it) },
      intent { it.goldStatusChanges() }.map { GoldChanged(it) },
      intent { it.vipChanges() }.map { VipChanged(it) },
      intent { it.scanChanges() }.map { ScanChanged(it) },
      intent { it.switplanetChanges() }.map { SwitplanetChanged(it) },
      intent { model.observeFilter() }.map { FilterResult(it) },
      intent {
        ((model as PromotionsFilterModelImpl).promotionsFilterRepository as PromotionsFilterRepositoryImpl).countRelay
      }.map { CountResult(it) },
      intent { model.countStateChanges() }
          .map { state ->
            CountStateChange(
                LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))
            )
          },
      intent { filterRelay }.map { UpdateCountStarted() },
      // filter edits are debounced before the count is queried again
      intent { filterRelay }.debounce(2L, TimeUnit.SECONDS, schedulers.computation())
          .observeOn(schedulers.mainThread())
          .doOnNext { filter: PromotionsFilter -> model.updateCount(filter) }
          .map { UpdateCountQueryStarted() },
      intent { model.goldStatus() }.map { GoldStatus(it) },
      intent { it.resetClicks() }.map { ResetStarted }
  )

  override fun reduce(previousState: PromotionsFilterScreen.ViewState, event: ScreenEvent): PromotionsFilterScreen.ViewState {
    // Edits build on the pending copy if there is one, else on the applied filter. For example,
    // after TypeChanged and then VipChanged, the second edit keeps the new type. If both filters
    // are null, edits leave notAppliedPromotionsFilter null.
    val modifiedFilter: PromotionsFilter? = previousState.notAppliedPromotionsFilter ?: previousState.promotionsFilter
    // ResetStarted sets the pending filter to a default PromotionsFilter instead of clearing it,
    // so the reset applies only when the user shows results. Events that only trigger a side
    // effect return the previous state unchanged.
    return when (event) {
      is CloseStarted -> previousState
      is FilterResult -> previousState.copy(promotionsFilter = event.filter)
      is TypeChanged -> previousState.copy(notAppliedPromotionsFilter = modifiedFilter?.copy(type = event.type))
      is ShopTypeChanged -> previousState.copy(notAppliedPromotionsFilter = modifiedFilter?.copy(shopType = event.type))
      is OrderChanged -> previousState.copy(notAppliedPromotionsFilter = modifiedFilter?.copy(order = event.order))
      is GoldChanged -> previousState.copy(notAppliedPromotionsFilter = modifiedFilter?.copy(isGold = event.isGold))
      is VipChanged -> previousState.copy(notAppliedPromotionsFilter = modifiedFilter?.copy(isVip = event.isVip))
      is SwitplanetChanged -> previousState.copy(notAppliedPromotionsFilter = modifiedFilter?.copy(isSwitplanet = event.isSwitplanet))
      is ScanChanged -> previousState.copy(notAppliedPromotionsFilter = modifiedFilter?.copy(isScan = event.isScan))
      is CountResult -> previousState.copy(actionsNumber = event.count)
      is CountStateChange -> previousState.copy(actionsNumberState = event.state)
      is UpdateCountStarted -> previousState.copy(actionsNumberState = LceStateGeneric.loading())
      is UpdateCountQueryStarted -> previousState
      is ResetStarted -> previousState.copy(notAppliedPromotionsFilter = PromotionsFilter())
      is ShowStarted -> previousState
      is GoldStatus -> previousState.copy(goldStatus = event.isGoldStatus)
    }
  }

  /**
   * A PublishRelay holds no value, so only filters pushed after the intents subscribe reach the
   * count streams. When the model emits an applied filter, the pending copy is pushed instead if
   * one exists, so the count keeps matching what the user sees.
   */
  val filterRelay: PublishRelay<PromotionsFilter> = PublishRelay.create()

  /**
   * Edits, a new applied filter and reset push a filter into filterRelay to refresh the count;
   * show applies the edited filter and closes. Order changes are not pushed, so they do not
   * refresh it.
   */
  override fun commandReducer(
      previousState: PromotionsFilterScreen.ViewState,
      newState: PromotionsFilterScreen.ViewState,
      event: ScreenEvent
  ): (() -> Any?)? = when (event) {
    is CloseStarted -> (router as ConductorAppRouter<*>).back()
    is FilterResult -> {
      { applyFilter(newState.notAppliedPromotionsFilter ?: newState.promotionsFilter) }
    }
    is TypeChanged -> {
      { applyFilter(newState.notAppliedPromotionsFilter) }
    }
    is ShopTypeChanged -> {
      { applyFilter(newState.notAppliedPromotionsFilter) }
    }
    is GoldChanged -> {
      { applyFilter(newState.notAppliedPromotionsFilter) }
    }
    is VipChanged -> {
      { applyFilter(newState.notAppliedPromotionsFilter) }
    }
    is SwitplanetChanged -> {
      { applyFilter(newState.notAppliedPromotionsFilter) }
    }
    is ScanChanged -> {
      { applyFilter(newState.notAppliedPromotionsFilter) }
    }
    is ShowStarted -> {
      {
        // Only a pending edit is saved. If nothing was edited, the model keeps its filter and the
        // screen just closes.
        newState.notAppliedPromotionsFilter?.let { model.updateFilter(it) }
        (router as ConductorAppRouter<*>).back().invoke()
      }
    }
    is ResetStarted -> {
      { applyFilter(PromotionsFilter()) }
    }
    else -> null
  }

  /**
   * A null filter is dropped here, so the count streams never receive null. This happens when an
   * edit arrives before any filter is known.
   */
  private fun applyFilter(filter: PromotionsFilter?) {
    if (filter != null) {
      filterRelay.accept(filter)
    }
  }
}
