/*
 * Drives the language settings screen: view intents and profile model streams become screen
 * events, reduce folds each event into a new view state, and commandReducer picks a side effect to
 * run for it. The loaded profile language seeds both halves of beforeAfter, and picks replace only
 * the second half. Save sends that second half to the profile model, whose update progress flows
 * back as an LCE state.
 */
package ru.ralvodex.switips.ui.profile.settings.language

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class LanguagePresenter @Inject constructor(
  private val profileModel: ProfileModel,
  private val resourceReader: ResourceReader,
  private val router: Router<SwitipsRoute, RouteContext>,
  schedulers: AppSchedulers
) : BaseMviPresenter<LanguageScreen.View, LanguageScreen.ViewState, ScreenEvent>(schedulers) {

  override val initialState: LanguageScreen.ViewState get() = LanguageScreen.ViewState()

  /**
   * Both back and save clear language. A pick that arrives before any profile has loaded gives
   * beforeAfter (null, picked).
   */
  override fun reduce(previousState: LanguageScreen.ViewState, event: ScreenEvent): LanguageScreen.ViewState {
    return when (event) {
      is ProfileResult -> previousState.copy(
        language = event.profile.language,
        beforeAfter = event.profile.language to event.profile.language
      )
      is UpdateLanguageStateChange -> previousState.copy(updateLanguageState = event.state)
      is NewLanguageChanged -> previousState.copy(beforeAfter = previousState.beforeAfter?.first to event.language)
      is BackStarted -> previousState.copy(language = null)
      is SaveStarted -> previousState.copy(language = null)
    }
  }

  /**
   * Save reads previousState: with beforeAfter (A, A) and then a pick of B, save calls
   * updateLanguage(B). If the second half is null, nothing is called.
   */
  override fun commandReducer(
    previousState: LanguageScreen.ViewState,
    newState: LanguageScreen.ViewState,
    event: ScreenEvent
  ): (() -> Unit)? {
    return when (event) {
      is BackStarted -> router.backCommand()
      is SaveStarted -> ({ previousState.beforeAfter?.second?.let(profileModel::updateLanguage) })
      else -> null
    }
  }

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(

      intent(LanguageScreen.View::backIntent).map { BackStarted() },

      intent { profileModel.observeProfile() }.map(::ProfileResult),

      intent { profileModel.updateLanguageState() }
        .map { state ->
          // the error is replaced by a message readable in the UI
          val cleanedErrorMessage = state.error?.let { errorToUiMessage(it, resourceReader) }
          // Loading and content pass through unchanged, so only the error changes, from the
          // model's type to a String.
          UpdateLanguageStateChange(LceStateGeneric(state.isLoading, state.content, cleanedErrorMessage))
        },

      intent(LanguageScreen.View::languageChangeIntent).map(::NewLanguageChanged),
      intent(LanguageScreen.View::saveIntent).map { SaveStarted() }
    )
  }
}
