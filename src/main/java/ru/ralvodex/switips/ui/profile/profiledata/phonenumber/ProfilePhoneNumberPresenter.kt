/*
 * Drives the phone-number editing screen as an MVI presenter. Profile data, update progress and
 * view input become ScreenEvent values; reduce folds them into ViewState, and commandReducer turns
 * some of them into side effects. The confirmed phone from a single profile load fills
 * phoneNumberInit, while typed text fills phoneNumber and enables saving. A save sends the typed
 * number to ProfileModel, and its update state is mirrored into sendState. Once that state reports
 * content, the presenter navigates to the SMS code screen, passing this screen's scope name as
 * context.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.profile.profiledata.phonenumber.ProfilePhoneNumberScreen.ViewState
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ProfilePhoneNumberPresenter(
    private val profileModel: ProfileModel,
    private val scope: Scope,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<ProfilePhoneNumberScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * Starts with no loaded phone, no typed phone, saving disabled and no send state, so the save
     * button stays off until the user types.
     */
    override val initialState: ViewState get() = ViewState(null, null, false, null)

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent {
                // The profile is read once, so phoneNumberInit is set at most from that load.
                profileModel.getProfileOnce()
                    .map { it.confirmedPhone }
            }
                .distinctUntilChanged()
                .map { PhoneNumberChanged(UiPhoneNumber(it)) },
            intent {
                profileModel
                    .updatePhoneNumberState()
                    .distinctUntilChanged()
            }
                .map { PhoneNumberStateChanged(it) },
            intent(ProfilePhoneNumberScreen.View::navigationClicks).map { BackEvent },
            intent(ProfilePhoneNumberScreen.View::saveClicks).map { SavePhoneNumberStart },
            intent(ProfilePhoneNumberScreen.View::phoneNumberTextIntent)
                .map { phoneNumber -> PhoneNumberTextChanged(phoneNumber) })
    }

    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        return when (event) {
            is BackEvent -> command(router.back())
            is SavePhoneNumberStart -> {
                // Reads previousState, so the number sent is the last typed text, or null if
                // nothing was typed.
                val oldPhoneNumber = previousState.phoneNumber?.phoneNumber
                command { profileModel.updatePhoneNumber(oldPhoneNumber) }
            }
            is PhoneNumberStateChanged -> {
                // Only a content state leads on to SMS confirmation; loading and error states give
                // no command and show through sendState instead.
                val isSuccessState = event.phoneState.isContent

                val state = if (isSuccessState) {
                    command(router.navigateTo(SwitipsRoute.ProfileSmsCodeScreen, RouteContext(scope.name as String)))
                } else null
                state
            }
            else -> null
        }
    }

    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
        is PhoneNumberChanged -> previousState.run {
            copy(phoneNumberInit = event.phone)
        }
        is PhoneNumberStateChanged -> previousState.run {
            copy(sendState = event.phoneState.lceStateToUiModel(resourceReader))
        }
        is PhoneNumberTextChanged -> previousState.run { copy(phoneNumber = UiPhoneNumber(event.phoneText), enableSave = true)
        }
        else -> previousState
    }
}
