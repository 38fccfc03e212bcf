/*
 * Drives the sign-up screen for choosing a sex: it turns view intents and two authentication model
 * streams into ScreenEvents, folds them into the ViewState, and maps some events to one-off
 * commands. Saving sends the current selection to the model. The model's save-state stream then
 * updates the screen's load state, and once it reports content the router goes back.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class SignUpSexPresenter @Inject constructor(
  private val router: Router<SwitipsRoute, RouteContext>,
  private val authenticationModel: AuthenticationModel,
  private val resourceReader: ResourceReader,
  private val scope: Scope,
  private val translateModel: TranslateModel,
  schedulers: AppSchedulers
) : BaseMviPresenter<SignUpSexScreen.View, SignUpSexScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * Both fields start as NOT_SPECIFIED and the state starts as content, so no progress or error
   * shows before any save.
   */
  override val initialState: SignUpSexScreen.ViewState get() {
    return SignUpSexScreen.ViewState(
      sexInit = UiSignUpSex.NOT_SPECIFIED,
      sex = UiSignUpSex.NOT_SPECIFIED,
      state = LceStateGeneric.content(Unit)
    )
  }

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
      intent(SignUpSexScreen.View::backIntent).map { BackEvent },
      intent(SignUpSexScreen.View::saveStartedIntent).map { SaveEvent },
      intent { authenticationModel.sex() }.map {
        SexInitChanged(it)
      },
      intent { authenticationModel.updateAuthSexState().map { it.toLceStateUiModel(resourceReader, translateModel) } }.map {
        SexChangedState(it)
      },
      intent(SignUpSexScreen.View::sexChangedIntent).map { SexChanged(it) }
    )
  }

  override fun stateReducer(previousState: SignUpSexScreen.ViewState, event: ScreenEvent): SignUpSexScreen.ViewState {
    return when (event) {
      is SexInitChanged -> {
        previousState.copy(
          sexInit = event.sex.toUiModel()
        )
      }
      is SexChanged -> {
        previousState.copy(
          sex = event.sex.toUiModel()
        )
      }
      is SexChangedState -> {
        previousState.copy(
          state = event.state
        )
      }
      is SaveEvent -> {
        // State is left unchanged, so commandReducer's newState still holds the last sex set by
        // SexChanged.
        previousState
      }
      else -> {
        previousState
      }
    }
  }

  override fun commandReducer(previousState: SignUpSexScreen.ViewState, newState: SignUpSexScreen.ViewState, event: ScreenEvent): (() -> Unit)? {
    return when (event) {
      is BackEvent -> {
        // router.back() is evaluated when the reducer runs, and the value it returns is only
        // invoked when the command runs.
        router.back().let { back -> { back() } }
      }
      is SaveEvent -> {
        {
          authenticationModel.updateAuthSex(
            when (newState.sex) {
              UiSignUpSex.MALE -> Sex.MALE
              UiSignUpSex.FEMALE -> Sex.FEMALE
              UiSignUpSex.NOT_SPECIFIED -> Sex.NOT_SPECIFIED
              UiSignUpSex.OTHER -> Sex.OTHER
            }
          )
        }
      }
      is SexChangedState -> {
        // leave the screen once the sex has been saved
        if (event.state.isContent())
          router.back().let { back -> { back() } }
        else
          null
      }
      else -> {
        // Other events, including SexInitChanged and SexChanged, produce no command.
        null
      }
    }
  }
}
