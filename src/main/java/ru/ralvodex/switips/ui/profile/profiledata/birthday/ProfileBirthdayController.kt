/*
 * Drives the birthday editing screen as a scoped MVI controller, exposing back clicks, debounced
 * birthday text and throttled save clicks to a ProfileBirthdayPresenter taken from the screen
 * scope. Each rendered ViewState goes with previousViewState to a ViewStateDiffDispatcher built on
 * this controller as its ViewRenderer, whose methods update the text field, the save button and
 * errors.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.profile_birthday_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday
import toothpick.config.Module

class ProfileBirthdayController :
  ScopedMviController<ProfileBirthdayScreen.ViewState, ProfileBirthdayScreen.View, ProfileBirthdayPresenter>(),
  ProfileBirthdayScreen.View, ProfileBirthdayScreen.ViewRenderer {

  private val dispatcher = ViewStateDiffDispatcher(this)

  override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
    override val layoutRes: Int = R.layout.profile_birthday_controller
    override val presenterClass: Class<ProfileBirthdayPresenter> = ProfileBirthdayPresenter::class.java

    override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings

    override val modules: List<Module> = emptyList()

    override val scopeName: String? = null

    override val shouldRetainViewState: Boolean get() = true
  }

  override fun createPresenter(): ProfileBirthdayPresenter =
    screenScope.getInstance(ProfileBirthdayPresenter::class.java, null)

  override fun render(viewState: ProfileBirthdayScreen.ViewState) {
    dispatcher.dispatch(viewState, previousViewState)
  }

  override fun backClicks(): Observable<Unit> = profile_birthday_toolbar.navigationClicks()

  /**
   * skip(1) drops the text that textChanges emits on subscription. debounce waits for a 250 ms
   * pause, so typing 0, 01, 01.0 quickly emits only 01.0, and distinctUntilChanged drops repeated
   * texts.
   */
  override fun birthdayTextIntent(): Observable<String> =
    profile_birthday_text.textChanges()
      .skip(1)
      .debounce(250, TimeUnit.MILLISECONDS)
      .map { it.toString() }
      .distinctUntilChanged()

  /**
   * The throttleFirst helper lets the first click of a burst through and drops quick repeats.
   */
  override fun saveClicks(): Observable<Unit> =
    profile_birthday_save.clicks()
      .throttleFirst()

  override fun renderBirthday(birthday: UiBirthday?) {
    val birthdayText = birthday?.format() ?: ""
    // Writes only when the text differs, so re-rendering what the user just typed does not reset
    // the field or feed an extra change into birthdayTextIntent.
    if (profile_birthday_text.text.toString() != birthdayText) {
      profile_birthday_text.setText(birthdayText)
    }
  }

  override fun renderSaveEnabled(enabled: Boolean) {
    profile_birthday_save.setInteractive(enabled)
  }

  /**
   * A null state shows no error, leaves the save button untouched and keeps the text field
   * enabled.
   */
  override fun renderSendState(lceState: LceStateGeneric<Unit, String>?) {
    lceState?.error?.let { error ->
      showShortError(error)
    }
    val isLoading = lceState?.isLoading == true
    lceState?.let { profile_birthday_save.applyState(it) }
    profile_birthday_text.isEnabled = !isLoading
  }

  override fun onViewCreated(rootView: View) {
    profile_birthday_save.setText(rootView.resources.getString(R.string.action_save))
  }
}
