/*
 * Turns the screen's four view streams into events, folds them into the dialog flag and runs
 * navigation for feedback and back. reduce changes state only for RestoreClicked, which sets
 * restoreDialog, and RestoreDialogDismissed, which clears it. The other two events leave state as
 * it is and act through createEffect instead.
 */
package ru.ralvodex.switips.ui.paypass.restore

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.paypass.restore.PaypassRestoreScreen.View
import ru.ralvodex.switips.ui.paypass.restore.PaypassRestoreScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class PaypassRestorePresenter(
  val scope: Scope,
  router: Router<SwitipsRoute, RouteContext>,
  schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

  val router = router

  override val initialState: ViewState get() = ViewState()

  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
    intent(View::restoreClicked).map { RestoreClicked() },
    intent(View::restoreDialogDismissed).map { RestoreDialogDismissed() },
    intent(View::gotoFeedbackIntent).map { GotoFeedbackStarted() },
    intent(View::backIntent).map { BackStarted() }
  )

  override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
    return when (event) {
      is GotoFeedbackStarted -> {
        // navigateTo returns the action itself, so the route change happens only when the returned
        // effect is invoked.
        val openFeedback: () -> Unit = router.navigateTo(SwitipsRoute.FeedbackScreen())
        openFeedback
      }
      is BackStarted -> {
        // back() is called now to get the action, and the lambda delays running it until the
        // effect is invoked. The cast throws if the injected router is not a ConductorAppRouter.
        val back = (router as ConductorAppRouter).back()
        val goBack: () -> Unit = { back() }
        goBack
      }
      else -> null
    }
  }

  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
    return when (event) {
      is RestoreClicked -> {
        previousState.withRestoreDialog(Unit)
      }
      is RestoreDialogDismissed -> previousState.withRestoreDialog(null)
      is GotoFeedbackStarted -> previousState
      is BackStarted -> previousState
    }
  }
}
