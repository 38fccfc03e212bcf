/*
 * Turns the view's back intent into a BackStarted event and hands it to the router as the only
 * effect. The state never changes, so reduce returns it as is and commandReducer does all the
 * work.
 */
package ru.ralvodex.switips.ui.stories.web

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.stories.web.WebStoryScreen.View
import ru.ralvodex.switips.ui.stories.web.WebStoryScreen.ViewState

import toothpick.Scope

class WebStoryPresenter(
  private val scope: Scope,
  private val router: Router<SwitipsRoute, RouteContext>,
  schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

  /**
   * ViewState is a singleton object with no fields, so every state is this same instance.
   */
  override val initialState: ViewState get() = ViewState

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
        intent { it.backIntent() }
            .map { BackStarted }
    )
  }

  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = previousState

  override fun commandReducer(
    previousState: ViewState,
    newState: ViewState,
    event: ScreenEvent
  ): (() -> Any?)? {
    // For BackStarted, the command returned is the result of router.back().
    return when (event) {
      is BackStarted -> router.back()
    }
  }
}
