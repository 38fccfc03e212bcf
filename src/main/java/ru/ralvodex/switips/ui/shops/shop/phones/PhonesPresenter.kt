/*
 * Turns the phones screen's view intents into events and side effects. Back presses map to
 * BackPress, and call clicks map to StartCallPhone carrying the phone string. reduce returns the
 * previous state for both events, so the state never changes. All effects come from
 * commandReducer, which either routes back or dials.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.utils.PhoneCallManager

class PhonesPresenter(
    router: Router<SwitipsRoute, in RouteContext>,
    private val phoneCallManager: PhoneCallManager,
    schedulers: AppSchedulers
) : BaseMviPresenter<
    PhonesScreen.View,
    PhonesScreen.ViewState,
    ScreenEvent
    >(
    schedulers
) {

  // Unchecked cast that drops the in-projection on the context type; generic arguments are erased,
  // so the runtime does not verify it.
  private val router: Router<SwitipsRoute, RouteContext> = router as Router<SwitipsRoute, RouteContext>

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
        intent(PhonesScreen.View::backPressIntent)
            .map { BackPress },
        intent(PhonesScreen.View::callPhoneIntent)
            .map { StartCallPhone(it) }
    )
  }

  // Computed getter, so each read builds a fresh ViewState.
  override val initialState: PhonesScreen.ViewState get() {
    return PhonesScreen.ViewState(
        todoValue = true
    )
  }

  override fun reduce(
      previousState: PhonesScreen.ViewState,
      event: ScreenEvent
  ) = when (event) {
    is BackPress -> previousState
    is StartCallPhone -> previousState
  }

  override fun commandReducer(
      previousState: PhonesScreen.ViewState,
      newState: PhonesScreen.ViewState,
      event: ScreenEvent
  ): (() -> Any?)? = when (event) {
    is BackPress -> router.back()
    is StartCallPhone -> command { phoneCallManager.dial("tel:${event.phone}") }
  }
}
