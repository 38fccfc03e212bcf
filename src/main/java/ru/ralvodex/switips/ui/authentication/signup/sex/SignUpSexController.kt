/*
 * A sign-up step in MVI style where the user chooses a sex from four radio buttons and saves it.
 * The presenter, created from the controller's Toothpick scope, consumes the back, save and
 * sex-change intent streams and sends ViewStates to renderState. renderState compares each state
 * with the previous one, so it changes the checked button and shows an error toast only when the
 * matching field changes. Every view property calls findViewById on each access through view!!, so
 * intents and rendering need an attached view.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

import android.view.View
import androidx.appcompat.widget.Toolbar
import bindings.ToolbarClickBinder
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import com.jakewharton.rxbinding3.view.clicks
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.core.controller.showErrorToast
import ru.ralvodex.switips.ui.core.views.FilterRadioButton
import ru.ralvodex.switips.ui.core.views.LoadingButton
import toothpick.config.Module

class SignUpSexController : ScopedMviController<SignUpSexScreen.View, SignUpSexScreen.Presenter>(), SignUpSexScreen.View {

  override fun backIntent(): Observable<Unit> = view!!.findViewById<Toolbar>(R.id.sign_up_sex_toolbar)
      .let { ToolbarClickBinder.navigationClicks(it, "sign_up_sex_toolbar", it) }

  override fun saveStartedIntent(): Observable<Unit> = view!!.findViewById<LoadingButton>(R.id.sign_up_sex_save).clicks().throttleFirst()

  /**
   * Each stream keeps only true values, so the button that loses its check emits nothing and the
   * merged stream gives one Sex per selection. checkedChanges also emits the current state on
   * subscribe, so a button that is already checked reports its Sex at once.
   */
  override fun sexChangedIntent(): Observable<Sex> = listOf(
      notSpecified.checkedChanges().filter { it }.map { Sex.NOT_SPECIFIED },
      maleButton.checkedChanges().filter { it }.map { Sex.MALE },
      femaleButton.checkedChanges().filter { it }.map { Sex.FEMALE },
      otherButton.checkedChanges().filter { it }.map { Sex.OTHER }
  ).let { Observable.merge(it) }

  override fun renderState(state: SignUpSexScreen.ViewState) {
    val lastState = previousViewState
    // previousViewState is null on the first render, so the initial sex is always applied then.
    // After that it is applied only when sexInit changes, so later renders do not override the
    // user's choice.
    if (lastState?.sexInit != state.sexInit) {
      when(state.sexInit){
        UiSignUpSex.MALE -> maleButton.isChecked = true
        UiSignUpSex.FEMALE -> femaleButton.isChecked = true
        UiSignUpSex.NOT_SPECIFIED -> notSpecified.isChecked = true
        UiSignUpSex.OTHER -> otherButton.isChecked = true
      }
    }
    // Runs on every render, so the save button's look always follows the current state.
    saveButton.bindState(state.state)
    // Diffed against lastState, so the toast appears only when the state changes to an error.
    if (state.state.isError() && lastState?.state != state.state) showErrorToast(this, state.state.error())
  }

  private val maleButton : FilterRadioButton
  get() = view!!.findViewById(R.id.sign_up_sex_male)

  private val femaleButton : FilterRadioButton
    get() = view!!.findViewById(R.id.sign_up_sex_female)

  private val notSpecified : FilterRadioButton
    get() = view!!.findViewById(R.id.sign_up_sex_not_specified)

  private val otherButton : FilterRadioButton
    get() = view!!.findViewById(R.id.sign_up_sex_other)

  private val saveButton : LoadingButton
    get() = view!!.findViewById(R.id.sign_up_sex_save)

  override fun createPresenter(): SignUpSexScreen.Presenter = scope.getInstance(SignUpSexPresenter::class.java)

  /**
   * An empty translation leaves the text from the layout in place. Only the save button falls back
   * to a string resource, because its text is set through setButtonText and not from the layout.
   */
  override fun bindTexts(rootView: View) {
    val translateModel = scope.getInstance(TranslateModel::class.java)

    with(rootView) {
      if (translateModel.sex().isNotEmpty())
        findViewById<Toolbar>(R.id.sign_up_sex_toolbar).title = translateModel.sex()
      if (translateModel.sex_not_specified().isNotEmpty())
        findViewById<FilterRadioButton>(R.id.sign_up_sex_not_specified).text = translateModel.sex_not_specified()
      if (translateModel.sex_male().isNotEmpty())
        findViewById<FilterRadioButton>(R.id.sign_up_sex_male).text = translateModel.sex_male()
      if (translateModel.sex_female().isNotEmpty())
        findViewById<FilterRadioButton>(R.id.sign_up_sex_female).text = translateModel.sex_female()
      if (translateModel.sex_other().isNotEmpty())
        findViewById<FilterRadioButton>(R.id.sign_up_sex_other).text = translateModel.sex_other()
      findViewById<LoadingButton>(R.id.sign_up_sex_save)
          .setButtonText(if (translateModel.action_save().isNotEmpty()) translateModel.action_save()
          else resources!!.getString(R.string.action_save))
    }
  }

  /**
   * The controller is retained, adds no Toothpick modules or bindings, and uses a null presenter
   * tag.
   */
  override fun createScopedConfig(): Config = object : Config {
    override val presenterClass: Class<out MviPresenter<*, *>> = SignUpSexPresenter::class.java
    override val layoutRes: Int = R.layout.sign_up_sex_controller
    override val isRetained: Boolean = true

    override val modules: List<Module>? get() = emptyList()

    override fun getModuleBindings(): ToothpickModuleBindings = ToothpickEmptyModuleBindings

    override fun getPresenterTag(): String? = null
  }
}
