/*
 * Drives the app "about" screen in the MVI style: user intents from AppAboutScreen.View and a
 * language stream from AppAboutModel become ScreenEvents, reduce folds each event into a new
 * ViewState, and commandReducer turns some events into side effects run outside the reducer.
 * Opening a link takes two steps: OpenLinkStarted puts a localized URL in openLink, and a later
 * openedLinkIntent sends LinkOpened, which clears it. Back navigation is the only event that
 * produces a command.
 */
package ru.ralvodex.switips.ui.profile.about

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.Version
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.profile.AppAboutModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class AppAboutPresenter @Inject constructor(
    val version: Version,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val appAboutModel: AppAboutModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<AppAboutScreen.View, AppAboutScreen.ViewState, ScreenEvent>(schedulers) {


    override fun commandReducer(previousState: AppAboutScreen.ViewState, newState: AppAboutScreen.ViewState, event: ScreenEvent): (() -> Unit)? {
        return when (event) {
            is BackStarted -> {
                // The router command is fetched when the event is reduced, and the returned lambda
                // runs it later as the side effect.
                val backCommand = router.back();
                { backCommand() }
            }
            else -> null
        }
    }

    override val initialState: AppAboutScreen.ViewState get() {
        // The language starts as RU and the version comes from Version.name(); LanguageLoaded
        // replaces the language once the model emits.
        return AppAboutScreen.ViewState(version = version.name(), language = Language.RU, openLink = null)
    }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // Kept as a separate intent so language updates from the model keep flowing into state,
        // apart from any view interaction.
        val getLanguage = intent {
            appAboutModel.observeLanguage()
                .map { LanguageLoaded(it) }
        }
        return listOf(
            intent(AppAboutScreen.View::backIntent)
                .map {
                    BackStarted()
                },
            intent(AppAboutScreen.View::licenseAgreementIntent)
                .map { OpenLinkStarted(Link.License) },
            intent(AppAboutScreen.View::sublicenseAgreementIntent)
                .map { OpenLinkStarted(Link.Sublicense) },
            intent(AppAboutScreen.View::promotionRulesIntent)
                .map { OpenLinkStarted(Link.Rule) },
            intent(AppAboutScreen.View::contractIntent)
                .map { OpenLinkStarted(Link.Condition) },
            intent(AppAboutScreen.View::openedLinkIntent)
                .map {
                    LinkOpened
                },
            getLanguage
        )
    }

    /**
     * This when has no else branch, so it must cover every ScreenEvent subtype for the code to
     * compile.
     */
    override fun reduce(previousState: AppAboutScreen.ViewState, event: ScreenEvent): AppAboutScreen.ViewState {
        return when (event) {
            is VersionData -> previousState.copy(version = event.version ?: previousState.version)
            is BackStarted -> previousState
            is OpenLinkStarted -> previousState.copy(openLink = event.link.url + "?locale=" + previousState.language?.code)
            is LinkOpened -> previousState.copy(openLink = null)
            is LanguageLoaded -> previousState.copy(language = event.language)
        }
    }
}
