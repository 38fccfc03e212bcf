/*
 * Builds the landing screen state. On first attach it asks the card model to refresh the order
 * URL. It then merges four sources into ScreenEvents for reduce: the model's order URL, the URL
 * update state with its errors turned into UI messages, order-card clicks and render
 * confirmations. createEffect returns null, so state changes produce no side effects.
 */
package ru.ralvodex.switips.ui.cards.landing

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.domain.cards.CardModelImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage

class LandingPresenter @Inject constructor(
  private val cardModel: CardModel,
  private val resourceReader: ResourceReader,
  schedulers: AppSchedulers
) : BaseMviPresenter<LandingScreen.View, LandingScreen.ViewState, ScreenEvent>(schedulers) {

  override fun createEffect(
    previousState: LandingScreen.ViewState,
    newState: LandingScreen.ViewState,
    event: ScreenEvent
  ) = null

  /**
   * The cast means the injected CardModel must be a CardModelImpl, or this throws
   * ClassCastException.
   */
  override fun onFirstAttach() {
    (cardModel as CardModelImpl).schedule(CardModelImpl.Request.RefreshOrderUrl())
  }

  override fun createIntents() = listOf(
    intent(MviBasePresenter.ViewIntentBinder { cardModel.observeOrderUrl() }).map(::OrderUrlResult),
    intent(MviBasePresenter.ViewIntentBinder { cardModel.observeOrderUrlUpdateState() }).map {
      // Only the error inside the update state is replaced, using resourceReader to build a UI
      // message.
      OrderUrlStateChange(it.map { error -> error.errorToUiMessage(resourceReader) })
    },
    intent(MviBasePresenter.ViewIntentBinder { it.gotoOrderIntent() }).map { GotoOrderStarted() },
    intent(MviBasePresenter.ViewIntentBinder { it.gotoOrderRenderedIntent() }).map { GotoOrderRendered() }
  )

  override val initialState get() = LandingScreen.ViewState()

  /**
   * Example: a click with orderUrl null sets unknownOrderUrl. A later OrderUrlResult stores the
   * URL and clears the flag. The next click copies that URL into gotoUrl, and GotoOrderRendered
   * sets gotoUrl back to null once the view takes it.
   */
  override fun reduce(previousState: LandingScreen.ViewState, event: ScreenEvent) = when (event) {
    is OrderUrlResult -> previousState.copy(orderUrl = event.url, unknownOrderUrl = false)
    is OrderUrlStateChange -> previousState.copy(orderUrlState = event.state)
    is GotoOrderStarted -> {
      val url = previousState.orderUrl
      if (url != null) {
        previousState.copy(gotoUrl = url, unknownOrderUrl = false)
      } else {
        previousState.copy(unknownOrderUrl = true)
      }
    }
    is GotoOrderRendered -> previousState.copy(gotoUrl = null, unknownOrderUrl = false)
  }
}
