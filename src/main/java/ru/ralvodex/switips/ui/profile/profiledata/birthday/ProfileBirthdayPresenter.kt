/*
 * Runs the birthday editing screen as an MVI presenter. View intents and profile-model streams
 * become ScreenEvent values, reduce folds each event into a new ViewState, and createEffect
 * returns side effects such as going back or sending the birthday. The stored birthday seeds
 * birthdayInit, typed text is parsed into birthday and controls Save, and a send result in content
 * state closes the screen. Every model call casts the injected ProfileModel to ProfileModelImpl,
 * so another implementation would fail at runtime.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class ProfileBirthdayPresenter(
        val profileModel: ProfileModel,
        val router: Router<SwitipsRoute, RouteContext>,
        val resourceReader: ResourceReader,
        schedulers: AppSchedulers
): BaseMviPresenter<ProfileBirthdayScreen.View, ProfileBirthdayScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * The profile is read once and its birthday is parsed as an ISO date. distinctUntilChanged
     * drops repeated values, so BirthdayChanged is emitted only when the stored value differs. The
     * send-state stream is filtered the same way.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent { (profileModel as ProfileModelImpl).getProfileOnce().map { it.birthday } }
                    .distinctUntilChanged()
                    .map { BirthdayChanged(UiBirthday.parseIsoDate(it)) },
            intent { (profileModel as ProfileModelImpl).updateBirthdayState().distinctUntilChanged() }
                    .map { BirthdayStateChanged(it) },
            intent(ProfileBirthdayScreen.View::backClicks).map { BackEvent },
            intent(ProfileBirthdayScreen.View::saveClicks).map { SaveBirthdayStart },
            intent(ProfileBirthdayScreen.View::birthdayTextIntent).map { BirthdayTextChanged(it) }
    )

    /**
     * Because this is a getter, every read builds a fresh ViewState instance.
     */
    override val initialState: ProfileBirthdayScreen.ViewState get() = ProfileBirthdayScreen.ViewState(null, null, false, null)

    /**
     * Returns a deferred action instead of running it, so the base presenter decides when it
     * fires. Events with no side effect return null.
     */
    override fun createEffect(
            previousState: ProfileBirthdayScreen.ViewState,
            newState: ProfileBirthdayScreen.ViewState,
            event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        is BackEvent -> {
            val backCommand = (router as ConductorAppRouter).backCommand()
            ({ -> backCommand() })
        }
        is SaveBirthdayStart -> {
            // The date comes from the value parsed from the last typed text, not from
            // birthdayInit. For example, year 1990, month 3 and day 7 format as
            // 1990-03-07T00:00:00Z, with the zero padding coming from %04d and %02d.
            val birthday = previousState.birthday
            val dateString = if (birthday == null) null
            else String.format("%04d-%02d-%02dT00:00:00Z", birthday.year, birthday.month, birthday.day)
            // without a parsed date the birthday is sent as an all-zero date
            ({ -> (profileModel as ProfileModelImpl).updateBirthday(dateString ?: "0000-00-00") })
        }
        is BirthdayStateChanged -> {
            // The screen closes only once the send state reports content. Loading and error states
            // produce no effect.
            if (event.birthdayState.isContent) {
                val backCommand = (router as ConductorAppRouter).backCommand()
                ({ -> backCommand() })
            }
            else null
        }
        else -> null
    }

    /**
     * Events not listed here, such as BackEvent and SaveBirthdayStart, leave the state unchanged.
     */
    override fun reduce(
            previousState: ProfileBirthdayScreen.ViewState,
            event: ScreenEvent
    ): ProfileBirthdayScreen.ViewState = when (event) {
        is BirthdayChanged -> previousState.copy(birthdayInit = event.birthday)
        is BirthdayStateChanged -> previousState.copy(
                sendState = event.birthdayState.lceStateToUiModel(resourceReader)
        )
        is BirthdayTextChanged -> {
            // Save is enabled when the text parses or when it is null or empty, so an empty field
            // can still be saved. Text that fails to parse, such as a partly typed date, keeps
            // Save disabled.
            val birthday = UiBirthday.parseDottedDate(event.birthdayText)
            previousState.copy(
                    enableSave = (birthday != null) || event.birthdayText.isNullOrEmpty(),
                    birthday = UiBirthday.parseDottedDate(event.birthdayText)
            )
        }
        else -> previousState
    }
}
