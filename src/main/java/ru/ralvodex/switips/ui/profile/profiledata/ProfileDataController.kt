/*
 * Shows the user's profile data screen as an MVI controller. Toolbar and row clicks become
 * Observable streams that ProfileDataPresenter reads as intents. Each incoming ViewState goes
 * through a diff dispatcher, which calls the per-part render methods below. A missing value hides
 * its row instead of showing an empty one. Tapping or long-pressing the cv account row copies its
 * displayed text to the clipboard.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import android.content.ClipboardManager
import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import kotlinx.android.synthetic.main.profile_data_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex

import toothpick.config.Module

class ProfileDataController :
  ScopedMviController<ProfileDataScreen.ViewState, ProfileDataScreen.View, ProfileDataPresenter>(),
  ProfileDataScreen.View,
  ProfileDataScreen.ViewRenderer {

  /**
   * The toolbar navigation stream is returned as is, while every row choice stream below passes
   * through the shared throttleFirst helper.
   */
  override fun navigationClicks(): Observable<Unit> {
    return profile_data_toolbar.navigationClicks()
  }

  override fun sexChoiceClicks(): Observable<Unit> {
    return profile_data_sex_choice.clicks().throttleFirst()
  }

  override fun birthdayChoiceClicks(): Observable<Unit> {
    return profile_data_birthday_choice.clicks().throttleFirst()
  }

  override fun nameSurnameChoiceClicks(): Observable<Unit> {
    return profile_data_name_surname_choice.clicks().throttleFirst()
  }

  override fun phoneNumberChoiceClicks(): Observable<Unit> {
    return profile_data_phone_number_choice.clicks().throttleFirst()
  }

  override fun cityChoiceClicks(): Observable<Unit> {
    return profile_data_city_choice.clicks().throttleFirst()
  }

  override fun countryChoiceClicks(): Observable<Unit> {
    return profile_data_country_choice.clicks().throttleFirst()
  }

  /**
   * The dispatcher is built over this controller, which is its ViewRenderer, so it can call the
   * render methods below.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  /**
   * The dispatcher gets both the new state and previousViewState, so it can compare them before
   * calling the renderers.
   */
  override fun render(viewState: ProfileDataScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  /**
   * A null profile blanks the login, uid, email and cv account texts and hides the invited-by
   * pair.
   */
  override fun renderProfile(profile: UserProfile?) {
    profile_data_login.text = profile?.login
    profile_data_uid.text = profile?.uid
    profile_data_email.text = profile?.email
    // isNullOrBlank also covers a null profile. The label and its hint appear together only for
    // non-blank text, so "  " hides both.
    if (!profile?.inviteLogin.isNullOrBlank()) {
      profile_data_invited_by.text = profile?.inviteLogin
      profile_data_invited_by.visibility = VISIBLE
      profile_data_invited_by_hint.visibility = VISIBLE
    } else {
      profile_data_invited_by.visibility = GONE
      profile_data_invited_by_hint.visibility = GONE
    }
    // Known statuses map to string resources and Unknown shows its raw value. A null status leaves
    // the previous status text in place.
    when (val status = profile?.cashbackStatus) {
      is CashbackStatus.Gold -> profile_data_status.setText(R.string.profile_data_status_gold)
      is CashbackStatus.Silver -> profile_data_status.setText(R.string.profile_data_status_silver)
      is CashbackStatus.Classic -> profile_data_status.setText(R.string.profile_data_status_classic)
      is CashbackStatus.Unknown -> profile_data_status.text = status.value
      null -> Unit
    }
    profile_data_cv_account.text = profile?.cv_account
  }

  override fun renderSex(sex: UiProfileSex) {
    // NOT_SPECIFIED hides the row and clears its text, and any other value shows the localized
    // label.
    profile_data_sex.visibility = if (sex == UiProfileSex.NOT_SPECIFIED) GONE else VISIBLE
    profile_data_sex.text = when (sex) {
      UiProfileSex.MALE -> resources!!.getString(R.string.sex_male)
      UiProfileSex.FEMALE -> resources!!.getString(R.string.sex_female)
      UiProfileSex.NOT_SPECIFIED -> ""
    }
  }

  override fun renderBirthday(birthday: UiBirthday?) {
    // Null hides the date and clears its text; otherwise the text is whatever UiBirthday.format
    // returns.
    profile_data_birthday_date.visibility = if (birthday == null) GONE else VISIBLE
    profile_data_birthday_date.text = birthday?.format() ?: ""
  }

  override fun renderNameSurname(surname: UiNameSurname?) {
    profile_data_name_surname.visibility = if (surname?.name != null || surname?.surname != null) VISIBLE else GONE
    // A single part is shown alone, so name "Ann" with no surname gives "Ann". When both are set
    // they are joined by a space, giving "Ann Lee".
    val newText = when {
      surname?.name == null && surname?.surname != null -> surname.surname
      surname?.name != null && surname?.surname == null -> surname.name
      else -> "${surname?.name} ${surname?.surname}"
    }
    profile_data_name_surname.text = newText
  }

  override fun renderPhoneNumber(number: UiPhoneNumber?) {
    // Visibility follows phoneNumber itself, so a UiPhoneNumber whose phoneNumber is null hides
    // the row just like a null argument.
    profile_data_phone_number.visibility = if (number?.phoneNumber != null) VISIBLE else GONE
    profile_data_phone_number.text = number?.phoneNumber ?: ""
  }

  override fun renderCity(city: City?) {
    // For null only the visibility changes, and the previous title stays in the hidden view.
    if (city == null) {
      profile_data_city.visibility = GONE
    } else {
      profile_data_city.visibility = VISIBLE
      profile_data_city.text = city.title
    }
  }

  override fun renderCountry(country: Country?) {
    if (country == null) {
      profile_data_country.visibility = GONE
    } else {
      profile_data_country.visibility = VISIBLE
      profile_data_country.text = country.title
    }
  }

  override fun createPresenter(): ProfileDataPresenter {
    // The presenter is resolved from the screen's Toothpick scope rather than constructed here.
    return screenScope.getInstance(ProfileDataPresenter::class.java)
  }

  override fun createScopedConfig(): ScopedMviController.Config {
    // Gives the base controller its layout and presenter class and adds no Toothpick modules or
    // extra bindings. scopeName is null and view state retention is turned on.
    return object : ScopedMviController.Config {
      override val presenterClass = ProfileDataPresenter::class.java
      override val layoutRes = R.layout.profile_data_controller
      override val scopeName: String? = null
      override val shouldRetainViewState = true
      override val modules = listOf<Module>()
      override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
    }
  }

  override fun onViewCreated(rootView: android.view.View) {
    // Tap and long press both copy the text. The long-click listener returns true, so the event
    // counts as consumed.
    profile_data_cv_account.setOnClickListener {
      copyCvToClipboard()
    }
    profile_data_cv_account.setOnLongClickListener {
      copyCvToClipboard()
      return@setOnLongClickListener true
    }
  }

  /**
   * Copies the text currently shown in the cv account view, not the profile field, then confirms
   * with a short toast. It needs an attached activity because of activity!!.
   */
  private fun copyCvToClipboard() {
    val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.text = profile_data_cv_account.text
    Toast.makeText(activity!!, R.string.copy_cv, Toast.LENGTH_SHORT).show()
  }
}
