/*
 * Defines the contract between the profile data controller and its presenter. View exposes user
 * clicks as Observable<Unit> streams. ViewRenderer has one render method per part of ViewState,
 * and ViewState holds everything the screen shows.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView

import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex

interface ProfileDataScreen {
  /**
   * Each stream emits once for a click on the matching row or on the toolbar navigation.
   */
  interface View : MviView<ViewState> {
    fun phoneNumberChoiceClicks(): Observable<Unit>
    fun navigationClicks(): Observable<Unit>
    fun nameSurnameChoiceClicks(): Observable<Unit>
    fun cityChoiceClicks(): Observable<Unit>
    fun countryChoiceClicks(): Observable<Unit>
    fun sexChoiceClicks(): Observable<Unit>
    fun birthdayChoiceClicks(): Observable<Unit>
  }

  /**
   * The controller implements this interface, and its diff dispatcher calls it one part at a time.
   */
  interface ViewRenderer {
    fun renderProfile(profile: UserProfile?)
    fun renderSex(sex: UiProfileSex)
    fun renderBirthday(birthday: UiBirthday?)
    fun renderNameSurname(surname: UiNameSurname?)
    fun renderPhoneNumber(number: UiPhoneNumber?)
    fun renderCity(city: City?)
    fun renderCountry(country: Country?)
  }

  /**
   * The controller hides a nullable part when it is null. Sex is non-null and uses NOT_SPECIFIED
   * for the absent case.
   */
  data class ViewState(
    val profile: UserProfile?,
    val sex: UiProfileSex,
    val birthday: UiBirthday?,
    val phoneNumber: UiPhoneNumber?,
    val city: City?,
    val country: Country?,
    val nameSurname: UiNameSurname?
  )
}
