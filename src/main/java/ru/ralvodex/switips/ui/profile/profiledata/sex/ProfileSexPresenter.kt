/*
 * Presenter for a profile screen where the user picks a sex and saves it. View clicks and
 * selections, the loaded profile and the sex-update status stream all become ScreenEvents.
 * `reduce` folds those events into ViewState. `commandReducer` turns back, save and update-status
 * events into deferred side effects. Saving calls `profileModel.updateSex`. When the update status
 * later arrives as content, the presenter navigates back.
 */
package ru.ralvodex.switips.ui.profile.profiledata.sex

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.core.mappers.toUiProfileSex
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber

class ProfileSexPresenter @Inject constructor(
  val router: Router<SwitipsRoute, RouteContext>,
  val profileModel: ProfileModel,
  val resourceReader: ResourceReader,
  schedulers: AppSchedulers
) : BaseMviPresenter<ProfileSexScreen.View, ProfileSexScreen.ViewState, ScreenEvent>(schedulers = schedulers) {

  /**
   * A getter, so each read builds a fresh state; both sex fields stay NOT_SPECIFIED until the
   * profile emits.
   */
  override val initialState: ProfileSexScreen.ViewState get() = ProfileSexScreen.ViewState(
    sex = UiProfileSex.NOT_SPECIFIED,
    sexInit = UiProfileSex.NOT_SPECIFIED,
    state = LceStateGeneric.content(Unit),
    language = null,
    birthday = null
  )

  override fun reduce(
    previousState: ProfileSexScreen.ViewState,
    event: ScreenEvent
  ): ProfileSexScreen.ViewState {
    // BackEvent and SaveEvent leave state unchanged, because their effects are produced only by
    // commandReducer.
    return when (event) {
      is SexChanged -> previousState.copy(sex = event.sex.toUiProfileSex())
      is SexInitChanged -> previousState.copy(sexInit = event.sex.toUiProfileSex())
      is SexChangedState -> previousState.copy(state = event.state)
      is InitDataChanged -> previousState.copy(language = event.language, birthday = event.birthday)
      is BackEvent -> previousState
      is SaveEvent -> previousState
    }
  }

  override fun commandReducer(
    previousState: ProfileSexScreen.ViewState,
    newState: ProfileSexScreen.ViewState,
    event: ScreenEvent
  ): (() -> Any?)? {
    return when (event) {
      is BackEvent -> {
        // the router hands out the navigation command, which runs when the effect is invoked
        val back = router.back()
        // Wrapping `back` in a lambda defers navigation until the base presenter invokes the
        // returned effect.
        val backCommand: () -> Any? = { back() }
        backCommand
      }

      is SaveEvent -> {
        Timber.d(newState.toString())
        Timber.d("set ${newState.sex.name}")
        Timber.d("birthday = ${newState.birthday} language = ${newState.language}")
        // The UI enum is mapped to the domain Sex inside the lambda, so newState.sex is read when
        // the effect is built but updateSex runs only when it is invoked.
        val saveCommand: () -> Any? = {
          val newSex = when (newState.sex) {
            UiProfileSex.NOT_SPECIFIED -> Sex.NOT_SPECIFIED
            UiProfileSex.MALE -> Sex.MALE
            UiProfileSex.FEMALE -> Sex.FEMALE
          }
          profileModel.updateSex(newSex)
          null
        }
        saveCommand
      }
      is SexChangedState -> {
        // Only a content state closes the screen; any other state yields no command and the screen
        // stays open.
        if (event.state.isContent) {
          val back = router.back()
          val backCommand: () -> Any? = { back() }
          backCommand
        } else {
          null
        }
      }
      else -> null
    }
  }

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
      intent(ProfileSexScreen.View::backClicks).map { BackEvent },
      intent(ProfileSexScreen.View::saveClicks).map { SaveEvent },
      intent { profileModel.getProfileOnce().map { profile -> profile.sex } }
        .map { SexInitChanged(it) },
      intent { profileModel.getProfileOnce() }.map { InitDataChanged(it.language, UiBirthday.parseIsoDate(it.birthday)) },
      intent { profileModel.updateSexState().map { it.lceStateToUiModel(resourceReader) } }.map { SexChangedState(it) },
      intent(ProfileSexScreen.View::sexSelections).map { SexChanged(it) }
    )
  }

  override fun onFirstAttach() {
    // Loading starts on the first attach only, not on later re-attaches.
    profileModel.refresh(true)
  }

}
