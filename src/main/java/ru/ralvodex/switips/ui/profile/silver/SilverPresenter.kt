/*
 * Runs the screen for editing the invited login. View actions and profile streams become
 * ScreenEvents, reduce folds each event into a ViewState, and commandReducer returns side effects.
 * A save click does not change the state; it returns a command that sends the typed login to the
 * profile model. The result comes back through updateInvitedLoginState, and a success moves the
 * router back.
 */
package ru.ralvodex.switips.ui.profile.silver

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
import ru.ralvodex.switips.ui.profile.silver.SilverScreen.View
import ru.ralvodex.switips.ui.profile.silver.SilverScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class SilverPresenter @Inject constructor(
    private val profileModel: ProfileModel,
    router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

  /**
   * The injected router is projected with `in RouteContext`; the cast stores it as the unprojected
   * type that this presenter calls.
   */
  private val router = router as Router<SwitipsRoute, RouteContext>

  override val initialState: ViewState
    get() = ViewState()

  /**
   * Each distinctUntilChanged drops repeats, so the same inviteLogin emitted twice yields only one
   * InvitedLoginChanged.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
      intent(View::backIntent).map { BackStarted },
      intent { profileModel.getProfileOnce() }.map { it.inviteLogin }.distinctUntilChanged().map { InvitedLoginChanged(it) },
      intent { profileModel.updateInvitedLoginState() }.distinctUntilChanged().map { state ->
        // errors are turned into messages the view can show
        val stateWithUiMessage = LceStateGeneric(
            content = state.content,
            isLoading = state.isLoading,
            error = state.error?.let { errorToUiMessage(it, resourceReader) }
        )
        // The error type becomes String to match ViewState.sendState, which is
        // LceStateGeneric<Unit, String>.
        InvitedLoginStateChanged(stateWithUiMessage)
      },
      intent(View::invitedLoginTextIntent).map { InvitedLoginTextChanged(it) },
      intent(View::saveStartedIntent).map { SaveInvitedLoginStart }
  )

  /**
   * BackStarted and SaveInvitedLoginStart keep the state; their effect lives only in
   * commandReducer.
   */
  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when(event) {
    is BackStarted -> previousState
    is InvitedLoginChanged -> previousState.copy(invitedLogin = event.invitedLogin)
    is InvitedLoginTextChanged -> previousState.copy(invitedLoginText = event.inviteLoginText, enableSave = !event.inviteLoginText.isNullOrEmpty())
    // Example: text "" gives enableSave false, and "a" gives true.
    SaveInvitedLoginStart -> previousState
    is InvitedLoginStateChanged -> previousState.copy(sendState = event.state)
  }

  /**
   * A null result means no side effect. The router.back() calls supply the command value instead
   * of navigating inline.
   */
  override fun commandReducer(
      previousState: ViewState,
      newState: ViewState,
      event: ScreenEvent
  ): (() -> Unit)? = when(event) {
    is BackStarted -> router.back()
    is InvitedLoginChanged -> null
    is InvitedLoginStateChanged -> {
      // Loading or error states produce no command, so the screen stays open.
      if (event.state.isSuccess) router.back() else null
    }
    is InvitedLoginTextChanged -> null
    is SaveInvitedLoginStart -> {
      // For this event reduce returns previousState unchanged, so this is the latest typed text.
      val login = previousState.invitedLoginText
      // If no text was ever typed, the login is null and the command does nothing.
      val updateLogin: () -> Unit = { login?.let { profileModel.updateInvitedLogin(it) } }
      updateLogin
    }
  }

}
