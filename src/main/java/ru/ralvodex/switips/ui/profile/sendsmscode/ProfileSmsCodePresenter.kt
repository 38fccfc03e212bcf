/*
 * An MVI presenter for the SMS confirmation screen that merges model streams (code-send state,
 * resend state, countdown ticks) with view intents into one event stream. reduce folds each event
 * into a new ViewState, and commandReducer turns selected events into deferred side effects such
 * as sending the code or navigating back. Every model call casts to ProfileModelImpl, so the
 * injected ProfileModel must be that class.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.ui.core.mappers.toUiModel
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiSmsCode
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class ProfileSmsCodePresenter(
  private val profileModel: ProfileModel,
  router: Router<SwitipsRoute, RouteContext>,
  private val resourceReader: ResourceReader,
  schedulers: AppSchedulers
) : BaseMviPresenter<ProfileSmsCodeScreen.View, ProfileSmsCodeScreen.ViewState, ScreenEvent>(schedulers) {
  private val router: Router<SwitipsRoute, RouteContext> = router

  /**
   * Returns a lambda for the base class to run later, or null for no side effect; the router's
   * backTo result is fetched here but only invoked inside the lambda.
   */
  override fun commandReducer(previousState: ProfileSmsCodeScreen.ViewState, newState: ProfileSmsCodeScreen.ViewState, event: ScreenEvent): (() -> Unit)? =
    when (event) {
      is BackEvent -> {
        val navigate = router.backTo(SwitipsRoute.ProfileDataScreen)
        val command: () -> Unit = { navigate() }
        command
      }
      is sendSmsCodeStart -> {
        // The code comes from previousState, so the value sent is the one last stored by
        // SmsCodeTextChanged.
        val smsCode = previousState.smsCode?.smsCode
        val command: () -> Unit = {
          (profileModel as ProfileModelImpl).updatePhoneNumberSendCode(smsCode)
        }
        command
      }
      is resendSmsCodeStart -> {
        // enableResend is set only by the timer reaching zero; a null or false value yields no
        // command, so resend clicks during the countdown do nothing.
        if (previousState.enableResend == true)
          {
            val command: () -> Unit = {
              (profileModel as ProfileModelImpl).sendCode()
            }
            command
          }
        else null
      }
      is SmsCodeStateChanged -> {
        // Only a content state means the code was accepted, so only then does the screen close
        // back to profile data.
        if (event.codeState.isContent) {
          val navigate = router.backTo(SwitipsRoute.ProfileDataScreen)
          val command: () -> Unit = { navigate() }
          command
        } else null
      }
      is SecondStateChanged -> {
        // restarting the timer needs no action here
        val command: () -> Unit = {}
        command
      }
      else -> null
    }

  /**
   * Pure state folding with no side effects; events not listed, such as clicks, leave the state
   * unchanged.
   */
  override fun reduce(previousState: ProfileSmsCodeScreen.ViewState, event: ScreenEvent): ProfileSmsCodeScreen.ViewState {
    return when (event) {
      is SmsCodeStateChanged -> {
        previousState.copy(
          sendState = event.codeState.toUiModel(resourceReader)
        )
      }
      is SecondStateChanged -> {
        previousState.copy(
          sendState = event.secondState.toUiModel(resourceReader)
        )
      }
      is SmsCodeTextChanged -> {
        previousState.copy(
          enableSave = true,
          smsCode = UiSmsCode(event.codeText)
        )
      }
      is SecondTextChanged -> {
        // A tick of 5 gives enableResend false; a tick of 0 gives true and unlocks the resend
        // command.
        previousState.copy(
          enableSave = true,
          secondToResend = event.secondText,
          enableResend = event.secondText == 0
        )
      }
      else -> previousState
    }
  }

  /**
   * The getter starts the model's SMS timer on every read before building a fresh state.
   */
  override val initialState: ProfileSmsCodeScreen.ViewState get() {
    (profileModel as ProfileModelImpl).startSmsTimer()
    return ProfileSmsCodeScreen.ViewState(null, false, null, 60, false)
  }

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
      intent { (profileModel as ProfileModelImpl).updatePhoneNumberSendCodeState().distinctUntilChanged() }
        .map(::SmsCodeStateChanged),
      intent { (profileModel as ProfileModelImpl).updateReSendSmsCodeState().distinctUntilChanged() }
        .map(::SecondStateChanged),
      intent(ProfileSmsCodeScreen.View::navigationClicks)
        .map { BackEvent },
      intent(ProfileSmsCodeScreen.View::sendClicks)
        .map { sendSmsCodeStart },
      intent(ProfileSmsCodeScreen.View::smsCodeTextIntent)
        .map(::SmsCodeTextChanged),
      intent(ProfileSmsCodeScreen.View::resendClicks)
        .map { resendSmsCodeStart },
      intent(object : MviBasePresenter.ViewIntentBinder<ProfileSmsCodeScreen.View, Int> {
        // Ignores the view and exposes the model's timer publisher through hide(), so subscribers
        // cannot cast it back to a subject and push values.
        override fun bind(view: ProfileSmsCodeScreen.View): Observable<Int> =
          (profileModel as ProfileModelImpl).publisherSmsTimer.hide()
      }).map(::SecondTextChanged)
    )
  }
}
