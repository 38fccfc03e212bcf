/*
 * Runs the name and surname editing screen as an MVI presenter. createIntents turns the profile
 * load, content-state updates, clicks and text edits into ScreenEvents. reduce folds each event
 * into ViewState, and commandReducer maps some events to side-effect commands. The loaded profile
 * fills both the initial and the current name. Edits replace only the current name and enable
 * saving. A save event sends the current text, and a complete content state navigates back.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.profile.profiledata.namesurname.ProfileNameSurnameScreen.ViewState
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname
import ru.ralvodex.switips.ui.routing.SwitipsRoute

internal class ProfileNameSurnamePresenter(
  private val profileModel: ProfileModel,
  private val router: Router<SwitipsRoute, in RouteContext>,
  private val resourceReader: ResourceReader,
  schedulers: AppSchedulers
) : BaseMviPresenter<ProfileNameSurnameScreen.View, ViewState, ScreenEvent>(schedulers) {

  /**
   * State starts with every nullable field null and its one Boolean false, until the profile and
   * content state arrive.
   */
  override val initialState: ViewState
    get() = ViewState(null, null, false, null)

  /**
   * distinctUntilChanged on the name and surname pair drops a repeated profile emission whose
   * names both match the previous one.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> =
    listOf(
      intent { profileModel.getProfileOnce().map { it.firstName to it.lastName } }
        .distinctUntilChanged()
        .map { (name, surname) -> UiNameSurname(name, surname) }
        .map { NameSurnameChanged(it) },
      intent { profileModel.contentState().distinctUntilChanged() }.map { NameSurnameStateChanged(it) },
      intent(ProfileNameSurnameScreen.View::navigationClicks).map { BackEvent },
      intent(ProfileNameSurnameScreen.View::saveClicks).map { SaveNameSurnameStart },
      intent(ProfileNameSurnameScreen.View::nameSurnameChanges).map { (name, surname) -> NameSurnameTextChanged(name, surname) }
    )

  /**
   * BackEvent and SaveNameSurnameStart return the state unchanged because they act only through
   * commandReducer.
   */
  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState =
    when (event) {
      is NameSurnameChanged -> previousState.copy(nameSurnameInit = event.nameSurname, nameSurname = event.nameSurname)
      is NameSurnameTextChanged -> {
        // Any edit enables saving, even one that matches the loaded text. Typing a letter and then
        // deleting it still leaves save enabled.
        previousState.copy(enableSave = true, nameSurname = UiNameSurname(event.nameText, event.surnameText))
      }
      is NameSurnameStateChanged -> {
        previousState.copy(sendState = event.state.lceStateToUiModel(resourceReader))
      }
      is BackEvent -> previousState
      is SaveNameSurnameStart -> previousState
    }

  override fun commandReducer(
    previousState: ViewState,
    newState: ViewState,
    event: ScreenEvent
  ): (() -> Any?)? = when (event) {
    // the router builds the navigation command here; it runs when the command is invoked
    is BackEvent -> router.back()

    is SaveNameSurnameStart -> {
      // These are taken from the state when the save event arrives, so the command sends the text
      // as of that moment: the loaded name unless a field was edited.
      val name = previousState.nameSurname?.name
      val surname = previousState.nameSurname?.surname
      val update: () -> Any? = {
        profileModel.updateNameSurname(name, surname)
      }
      update
    }

    is NameSurnameStateChanged -> {
      // Only a complete state navigates back. Any other state yields no command.
      if(event.state.isComplete) {
        router.back()
      } else null
    }
    else -> null
  }
}
