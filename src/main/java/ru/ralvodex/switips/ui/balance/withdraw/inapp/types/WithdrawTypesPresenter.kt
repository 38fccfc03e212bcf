/*
 * Turns streams from the withdraw model and the view into screen events, folds them into a view
 * state that pairs the list of withdrawal variants with the current type, and maps some events to
 * side-effect commands. The model streams and view clicks become intents. reduce only updates that
 * pair, while commandReducer handles going back and changing the type. Selecting a variant asks
 * the model to update the current type. A later current-type emission that differs from the known
 * one navigates back.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.entities.withdraw.Commissions
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import unnamed.CommandWrapper

class WithdrawTypesPresenter(
  private val currency: String,
  private val withdrawModel: WithdrawModel,
  private val resourceReader: ResourceReader,
  appRouter: Router<SwitipsRoute, in RouteContext>,
  schedulers: AppSchedulers
) : BaseMviPresenter<WithdrawTypesScreen.View, WithdrawTypesScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * The constructor receives the router with an in-projected context type. The unchecked cast
   * restores the plain type argument so router members can be used with RouteContext directly.
   * Erasure means nothing is checked at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  private val router = appRouter as Router<SwitipsRoute, RouteContext>

  /**
   * The getter builds a new default state on each access.
   */
  override val initialState: WithdrawTypesScreen.ViewState get() = WithdrawTypesScreen.ViewState()

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
      intent<WithdrawType> { withdrawModel.observeCurrentType() }
        .map { WithdrawTypeCurrentResult(it) },

      intent { withdrawModel.currentTypeStateChanges() }
        .map { state ->
          val errorMessage = state.error?.errorToUiMessage(resourceReader)
          // The loading flag and data pass through unchanged. A domain error, if present, becomes
          // a readable message, and a null error stays null.
          LceStateGeneric(state.isLoading, state.data, errorMessage)
        }
        .map { WithdrawTypeCurrentStateChanges(it) },

      intent<Commissions> { withdrawModel.withdrawRepository.commissions() }
        .map { CommissionsResult(it) },

      intent<List<WithdrawVariantInfo>> { withdrawModel.getWithdrawVariants(currency) }
        .map { WithdrawTypesResult(it) },

      intent<Unit> { it.backClicks() }.map { BackStarted() },

      intent<WithdrawVariantInfo> { it.variantSelections() }.map { ChangeTypeStarted(it) }
    )
  }

  override fun reduce(previousState: WithdrawTypesScreen.ViewState, event: ScreenEvent): WithdrawTypesScreen.ViewState {
    // Each result keeps the other half of the pair, so the variant list and the current type can
    // arrive in either order. Until a half has arrived it is null.
    return when (event) {
      is WithdrawTypesResult -> WithdrawTypesScreen.ViewState(Pair(event.withdrawTypes, previousState.withdrawTypes?.second))

      is WithdrawTypeCurrentResult -> WithdrawTypesScreen.ViewState(previousState.withdrawTypes?.first to event.current)

      is CommissionsResult -> WithdrawTypesScreen.ViewState(previousState.withdrawTypes?.first to previousState.withdrawTypes?.second)

      is BackStarted,
      is ChangeTypeStarted,
      is WithdrawTypeCurrentStateChanges -> previousState
    }
  }

  override fun commandReducer(
    previousState: WithdrawTypesScreen.ViewState,
    newState: WithdrawTypesScreen.ViewState,
    event: ScreenEvent
  ): (() -> Any?)? {
    return when (event) {
      is BackStarted -> CommandWrapper(0, router.back())

      is ChangeTypeStarted -> ({
        // This runs only when the command executes, not during reduce. The lambda returns null, so
        // the command produces no value.
        withdrawModel.updateCurrentType(event.type.withdrawType)
        null
      })

      // Leave the screen once a previously known type has been replaced by another one
      is WithdrawTypeCurrentResult -> {
        // The comparison uses the previous state, so the first emission, when the known type is
        // still null, never navigates. For example, with A known, an emission of B goes back,
        // while A again yields no command.
        val current = previousState.withdrawTypes?.second
        if (current != null && current != event.current) CommandWrapper(1, router.back()) else null
      }

      else -> null
    }
  }
}
