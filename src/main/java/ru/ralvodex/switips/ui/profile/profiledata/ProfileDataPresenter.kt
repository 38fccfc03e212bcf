/*
 * Drives the profile data screen in an MVI loop. Profile data and view clicks become ScreenEvents,
 * reduce folds each event into an immutable ViewState, and commandReducer turns navigation events
 * into deferred router commands. Each profile field has its own intent, and each intent calls
 * getProfileOnce separately, so one profile load yields several events that fill the state field
 * by field. Navigation always goes through the router cast to ConductorAppRouter.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.sexToUiProfileSex
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class ProfileDataPresenter(
    private val profileModel: ProfileModel,
    private val scope: Scope,
    private val router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<ProfileDataScreen.View, ProfileDataScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * A getter, so each read builds a fresh state. Every field starts null except sex, which
     * starts as NOT_SPECIFIED, so the view can render before any profile event arrives.
     */
    override val initialState get() = ProfileDataScreen.ViewState(
        profile = null,
        sex = UiProfileSex.NOT_SPECIFIED,
        nameSurname = null,
        birthday = null,
        phoneNumber = null,
        city = null,
        country = null
    )

    /**
     * Only some profile intents apply distinctUntilChanged, and it drops only consecutive equal
     * profiles within that one intent's stream. The other intents map every emission. Click
     * intents map to object events that carry no data; their effect comes from commandReducer, not
     * reduce.
     */
    override fun createIntents() = listOf(
        intent { profileModel.getProfileOnce() }.map { profile -> ProfileGet(profile) },
        intent { profileModel.getProfileOnce() }.distinctUntilChanged().map { profile -> SexChanged(profile.sex) },
        intent { profileModel.getProfileOnce().distinctUntilChanged() }.map { profile ->
            BirthdayChanged(
                UiBirthday.parseIsoDate(
                    profile.birthday
                )
            )
        },
        intent { profileModel.getProfileOnce() }
            .map { profile -> PhoneNumberChanged(UiPhoneNumber(profile.confirmedPhone)) },
        intent { profileModel.getProfileOnce() }
            .map { profile -> NameSurnameChanged(UiNameSurname(profile.firstName, profile.lastName)) },
        intent { profileModel.getProfileOnce() }.map { profile -> CityChanged(profile.city) },
        intent { profileModel.getProfileOnce().distinctUntilChanged() }
            .map { profile -> CountryChanged(profile.country) },
        //-----------------events from views-------------------
        intent(ProfileDataScreen.View::countryChoiceClicks).map { CountryChoiceStarted },
        intent(ProfileDataScreen.View::cityChoiceClicks).map { CityChoiceStarted },
        intent(ProfileDataScreen.View::sexChoiceClicks).map { SexChoiceStarted },
        intent(ProfileDataScreen.View::birthdayChoiceClicks).map { BirthdayChoiceStarted },
        intent(ProfileDataScreen.View::phoneNumberChoiceClicks).map { PhoneNumberChoiceStarted },
        intent(ProfileDataScreen.View::nameSurnameChoiceClicks).map { NameSurnameStarted },
        intent(ProfileDataScreen.View::navigationClicks).map { BackStarted }
    )

    /**
     * Returns a deferred command or null for no side effect. Every command returns null when run,
     * so no follow-up event is fed back.
     */
    override fun commandReducer(
        previousState: ProfileDataScreen.ViewState,
        newState: ProfileDataScreen.ViewState,
        event: ScreenEvent
    ): (() -> ScreenEvent?)? {
        // Logs every event, including data events that produce no command.
        Timber.d(event.toString())
        // BackStarted builds the goBack command here and wraps it for later. Data events fall to
        // else and produce no command.
        return when (event) {
            is BackStarted -> (router as ConductorAppRouter).goBack().let { backCommand -> { backCommand(); null } }
            is CountryChoiceStarted -> openScreenCommand(SwitipsRoute.ProfileCountryScreen)
            is SexChoiceStarted -> openScreenCommand(SwitipsRoute.ProfileSexScreen)
            is BirthdayChoiceStarted -> openScreenCommand(SwitipsRoute.ProfileBirthdayScreen)
            is PhoneNumberChoiceStarted -> openScreenCommand(SwitipsRoute.ProfilePhoneNumberScreen)
            is NameSurnameStarted -> openScreenCommand(SwitipsRoute.ProfileNameSurnameScreen)
            is CityChoiceStarted -> openScreenCommand(SwitipsRoute.ProfileCityScreen)
            else -> null
        }
    }

    /**
     * Data events each replace exactly one field. For example, SexChanged converts the domain sex
     * with sexToUiProfileSex before storing it. Navigation events return the state unchanged,
     * because their work happens in commandReducer.
     */
    override fun reduce(
        previousState: ProfileDataScreen.ViewState,
        event: ScreenEvent
    ) = when (event) {
        is ProfileGet -> previousState.copy(profile = event.profile)
        is SexChanged -> previousState.copy(sex = event.sex.sexToUiProfileSex())
        is BirthdayChanged -> previousState.copy(birthday = event.birthday)
        is NameSurnameChanged -> previousState.copy(nameSurname = event.nameSurname)
        is CityChanged -> previousState.copy(city = event.city)
        is CountryChanged -> previousState.copy(country = event.country)
        is PhoneNumberChanged -> previousState.copy(phoneNumber = event.phoneNumber)
        is BackStarted,
        CountryChoiceStarted,
        SexChoiceStarted,
        BirthdayChoiceStarted,
        PhoneNumberChoiceStarted,
        NameSurnameStarted,
        CityChoiceStarted,
        is CityChoiceStarted2 -> previousState
    }

    // The router command is built right away and only run when the returned command is invoked.
    private fun openScreenCommand(route: SwitipsRoute): () -> ScreenEvent? {
        // Uses the injected scope's name as the route context. The cast throws ClassCastException
        // if that name is not a String.
        val openCommand = (router as ConductorAppRouter).goTo(route, RouteContext(scope.name as String))
        // Running the wrapper executes the prepared goTo command and yields null, so navigation
        // feeds no event back into reduce.
        return { openCommand(); null }
    }
}
