/*
 * Drives the theme settings screen in an MVI loop: view intents and a startup read of the stored
 * light-theme flag become events, reduce folds each event into a new ViewState, and commandReducer
 * turns only the back event into a navigation side effect. The startup event sets both halves of
 * beforeAfter to the stored value, and later toggles change only the second half.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.profile.settings.theme.ThemeScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class ThemePresenter(
        router: Router<SwitipsRoute, in RouteContext>,
        private val appPreferencesModel: AppPreferencesModel,
        schedulers: AppSchedulers
) : BaseMviPresenter<ThemeScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * The unchecked cast changes only the static type, and generic arguments are erased, so it
     * cannot fail at runtime.
     */
    private val router = router as Router<SwitipsRoute, RouteContext>

    override val initialState: ViewState
        get() = ViewState()

    override fun createIntents(): List<Observable<out ScreenEvent>> {

        val backStarted = intent(ThemeScreen.View::backIntent).map { BackStarted() }
        // Emits the stored theme once when the view binds
        val startUp = intent { Observable.just(appPreferencesModel.isUseLightThemeEnabled()) }.map(::IsLightChanged)

        val isLightChangeIntent = intent(ThemeScreen.View::isLightChangeIntent)
        val isLightChanges = isLightChangeIntent.map(::IsLightChanges)

        return listOf(
                backStarted,
                startUp,
                isLightChanges,
        )
    }


    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {

        return when (event) {
            is BackStarted -> previousState
            is IsLightChanged -> previousState.copy(isLight = event.isLight, beforeAfter = Pair(event.isLight, event.isLight))
            is IsLightChanges -> {
                // isLight keeps its startup value. If first is true and the user toggles to false,
                // beforeAfter becomes (true, false).
                previousState.copy(
                        isLight = previousState.isLight,
                        beforeAfter = Pair(first = previousState.beforeAfter?.first, second = event.isLight)
                )
            }
        }
    }

    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? = when (event) {
        is BackStarted -> {
            // pop() is called while the command is being built and returns a function, which runs
            // only when the command is executed.
            val popCommand = router.pop()
            val command: () -> Unit = { popCommand() }
            command
        }
        else -> null
    }
}
