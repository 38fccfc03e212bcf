/*
 * Runs the screen where the user picks a state for an in-app withdrawal. Back clicks, the
 * catalog's state list, state clicks and the withdraw model's save progress each become a
 * ScreenEvent. reduce keeps only the list and the save progress in ViewState. commandReducer turns
 * clicks into side effects: going back, or asking the withdraw model to save the chosen state.
 * Once that save reports content, the screen closes itself.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state.WithdrawStateScreen.View
import ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state.WithdrawStateScreen.ViewState
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import javax.inject.Inject

class WithdrawStatePresenter @Inject constructor(
  private val catalogsModel: CatalogsModel,
  private val profileModel: ProfileModel,
  private val withdrawModel: WithdrawModel,
  router: Router<SwitipsRoute, in RouteContext>,
  private val resourceReader: ResourceReader,
  private val scope: Scope,
  private val translateModel: TranslateModel,
  schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

  /**
   * The injected router is cast to the invariant type so it can be used as a plain
   * Router<SwitipsRoute, RouteContext>.
   */
  private val router = router as Router<SwitipsRoute, RouteContext>

  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
    intent { it.navigationClicks() }.map { BackEvent },
    intent { catalogsModel.states() }.map { StatesChanges(it) },
    intent { it.stateClicks() }.map { StateChoiceStarted(it) },
    intent { withdrawModel.stateUpdateState() }.map { WithdrawStateUpdateSate(it.toLceStateUiModel(resourceReader, translateModel)) }
  )

  /**
   * The state starts with an empty list and no save progress, and the reducer replaces these
   * fields one at a time.
   */
  override val initialState: ViewState get() {
    return ViewState(emptyList(), null)
  }

  /**
   * BackEvent and StateChoiceStarted fall through unchanged here, because commandReducer handles
   * them as side effects.
   */
  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
    return when(event){
      is StatesChanges -> previousState.copy(states = event.states)
      is WithdrawStateUpdateSate -> previousState.copy(stateState = event.state)
      else -> previousState
    }
  }

  /**
   * Returns a deferred action to run for the event, or null when the event needs none.
   */
  override fun commandReducer(
    previousState: ViewState,
    newState: ViewState,
    event: ScreenEvent
  ): (() -> Any?)? {
      // router.back() is called while the command is being built, and the action it returns runs
      // only when the lambda is invoked.
      return  when (event) {
        is BackEvent -> router.back().let { back -> { back(); null } }
        is StateChoiceStarted -> { ->
          withdrawModel.updateState(event.state)
          // The lambda returns null because the command produces no value.
          null
        }
        is WithdrawStateUpdateSate -> {
          // leave the screen once the state has been saved
          if (event.state.isContent) {
            router.back().let { back -> { back(); null } }
          } else null
        }
        else -> null
      }
  }
}
