/*
 * Drives the settings screen with a one-way MVI loop: createIntents turns view clicks and model
 * streams into ScreenEvent objects, reduce folds each event into a new ViewState, and createEffect
 * can return a deferred action for the same event. createEffect receives both the previous and the
 * new state. Most state flags come from model streams, not from clicks. For example, a push toggle
 * only saves the setting through an effect, and isPush changes when the result comes back on the
 * enableReceivingPush stream. The initial state is read synchronously from persistence before any
 * stream has emitted.
 */
package ru.ralvodex.switips.ui.profile.settings

import authentication.FingerprintDialogMode
import authentication.NextScreenAfterAuth
import authentication.PinCodeStoreState
import authentication.PinCodeUpdateState
import authentication.PinViewState

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.authentication.PinCodeModelImpl
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.repository.authentication.PinCodeRepositoryImpl
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepositoryImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.profile.BuildConfig
import ru.ralvodex.switips.ui.profile.settings.SettingsScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import timber.log.Timber

import toothpick.Scope

/**
 * Every navigateTo call passes RouteContext(scope.name as String), so a scope whose name is not a
 * String throws at the moment of navigation.
 */
class SettingsPresenter(
    private val router: Router<SwitipsRoute, in RouteContext>,
    val authenticationModel: AuthenticationModel,
    val profileModel: ProfileModel,
    private val resourceReader: ResourceReader,
    val prefsModel: AppPreferencesModel,
    private val pinCodeModel: PinCodeModel,
    private val fingerprintModel: FingerprintModel,
    private val scope: Scope,
    schedulers: AppSchedulers
): BaseMviPresenter<SettingsScreen.View, ViewState, ScreenEvent>(schedulers) {
    /**
     * This is a getter, so persistence is read again on every access. The casts to
     * PinCodeModelImpl, PinCodeRepositoryImpl, ProfileModelImpl and PushSettingRepositoryImpl
     * throw ClassCastException if other implementations are injected. For example, a stored
     * "setup" becomes PinCodeUpdateState.Setup. fcmDeviceId is filled only in DEBUG or TESTING
     * builds and is null otherwise.
     */
    override val initialState: ViewState
        get() = ViewState(
            // The stored value is a plain string; anything unknown counts as None
            pinUpdatedEvent = when (((pinCodeModel as PinCodeModelImpl).repository as PinCodeRepositoryImpl)
                .pinCodePersistence.pinCodeUpdateState) {
                "updated" -> PinCodeUpdateState.Update
                "none" -> PinCodeUpdateState.None
                "setup" -> PinCodeUpdateState.Setup
                "disabled" -> PinCodeUpdateState.Disabled
                else -> PinCodeUpdateState.None
            },
            isDemo = prefsModel.isDemo(),
            isPush = ((profileModel as ProfileModelImpl).pushSettingRepository as PushSettingRepositoryImpl)
                .persistence.isPushEnable(),
            fcmDeviceId = if (BuildConfig.DEBUG||BuildConfig.TESTING) prefsModel.getPushDeviceToken() else null
        )

    /**
     * Only logs the attach; all the wiring is in createIntents.
     */
    override fun onFirstAttach() {
        Timber.d("Attach")
    }

    /**
     * Each entry is a separate event source. The device token is read once: null becomes ""
     * through orEmpty and the filter drops it, so DeviceIdLoaded fires only for a non-empty token
     * and sets fcmDeviceId whatever the build flags. On logout confirm, logout() runs in doOnNext
     * before the demo check, so both branches log out and only demo mode also emits DemoExit. The
     * light-theme flag is likewise read once through Observable.just.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { Observable.just(prefsModel.getPushDeviceToken().orEmpty()) }
            .filter { !it.isNullOrEmpty() }
            .map { DeviceIdLoaded(it) },
        intent(SettingsScreen.View::navigationClicks)
            .map { BackStarted() },
        intent(SettingsScreen.View::logoutConfirmIntent)
            .doOnNext { authenticationModel.logout() }
            .map { if (prefsModel.isDemo()) DemoExit else NoOp() },
        intent(SettingsScreen.View::languageClicks)
            .map { OpenLanguageStarted() },
        intent(SettingsScreen.View::themeClicks)
            .map { OpenThemeStarted() },
        intent { authenticationModel.logoutState }
            .map { state ->
                val uiState = LceStateGeneric(state.isLoading, state.content,
                    state.error?.errorToUiMessage(resourceReader))
                // Loading and content pass through unchanged, and only the error is turned into a
                // UI message. A null error stays null.
                LogoutStateChanged(uiState)
            },
        intent { profileModel.observeProfile() }
            .map(::ProfileChanges),
        intent(SettingsScreen.View::logoutClicks)
            .map { LogoutClicked() },
        intent(SettingsScreen.View::logoutCancelled)
            .map { LogoutDismissClicked() },
        intent(SettingsScreen.View::logoutIntent)
            .map { LogoutErrorDismissed() },
        intent { Observable.just(prefsModel.isUseLightThemeEnabled()) }
            .map(::IsLightChanges),
        intent(SettingsScreen.View::retryIntent)
            .map { DemoErrorDismissed() },
        intent { pinCodeModel.observePinCodeStoreState() }
            .map(::PinCodeUseResult),
        intent { fingerprintModel.observeFingerprintStoreState() }
            .map(::FingerprintUseResult),
        intent(SettingsScreen.View::paySectionClicks)
            .map { OpenPayPassStarted() },
        intent(SettingsScreen.View::pinCodeEnableClicks)
            .map { OpenPinSetupStarted() },
        intent(SettingsScreen.View::changePinCodeClicks)
            .map { OpenPinVerifyStarted() },
        intent(SettingsScreen.View::pinCodeDisableClicks)
            .map { ClearPinStarted() },
        intent(SettingsScreen.View::fingerprintEnableClicks)
            .map { OpenFingerprintSetupStarted() },
        intent(SettingsScreen.View::fingerprintDisableClicks)
            .map { ClearFingerprintUseStarted() },
        intent(SettingsScreen.View::fingerprintIntent)
            .map { FingerprintUseStarted },
        intent(SettingsScreen.View::pushEnableClicks)
            .map { OpenPushStarted },
        intent(SettingsScreen.View::pushDisableClicks)
            .map { ClearPuthStarted },
        intent(SettingsScreen.View::changePasswordClicks)
            .map { ChangePasswordStarted() },
        intent { profileModel.enableReceivingPush() }
            .map(::UpdatePushSettingResult),
        intent { profileModel.updatePushSettingState() }
            .map { UpdatePushSettingState(it.lceStateToUiModel(resourceReader)) }
    )

    // Router calls build the navigation effect right away; the returned effect runs it later
    override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
        // Each router call runs right here and returns an action, and wrapping that action in a
        // lambda delays it until the caller invokes the result. Returning null means the event has
        // no effect.
        return when (event) {
            is BackStarted -> router.goBack().let { effect -> { effect() } }
            is OpenLanguageStarted -> router.navigateTo(SwitipsRoute.LanguageScreen, RouteContext(scope.name as String))
                .let { effect -> { effect() } }
            is OpenThemeStarted -> router.navigateTo(SwitipsRoute.ThemeScreen, RouteContext(scope.name as String))
                .let { effect -> { effect() } }
            is OpenPayPassStarted -> {
                // The branches are checked in order, so an existing pay pass wins over the PIN
                // check.
                when {
                    // payPassSet is nullable, so comparing it with == true lets both null and
                    // false fall through to the next branch.
                    newState.payPassSet == true -> {
                        router.push(SwitipsRoute.PaypassRestoreScreen).let { effect -> { effect() } }
                    }
                    // For example, with payPassSet null and isPinCodeUse true, the user verifies
                    // the PIN first and PayPassSetupScreen is named as the next screen.
                    newState.isPinCodeUse -> {
                        router.navigateTo(SwitipsRoute.PinVerifyScreen(true, NextScreenAfterAuth.PayPassSetupScreen),
                            RouteContext(scope.name as String)).let { effect -> { effect() } }
                    }
                    else -> {
                        // Reached when there is no pay pass and no PIN in use.
                        router.navigateTo(SwitipsRoute.PayPassScreen, RouteContext(scope.name as String))
                            .let { effect -> { effect() } }
                    }
                }
            }
            is OpenPinSetupStarted -> {
                // PIN setup starts in PinViewState.Setup mode.
                router.navigateTo(SwitipsRoute.PinSetupScreen(PinViewState.Setup, false),
                    RouteContext(scope.name as String)).let { effect -> { effect() } }
            }
            is OpenPinVerifyStarted -> {
                // Changing the PIN opens PinEnterScreen in Verify mode rather than the setup
                // screen.
                router.navigateTo(SwitipsRoute.PinEnterScreen(PinViewState.Verify, false),
                    RouteContext(scope.name as String)).let { effect -> { effect() } }
            }
            is ClearPinStarted -> {
                // Clearing the PIN is pushed behind a verification step, with PinClear as the
                // action after auth.
                router.push(SwitipsRoute.PinVerifyScreen(false, NextScreenAfterAuth.PinClear))
                    .let { effect -> { effect() } }
            }
            is OpenFingerprintSetupStarted -> {
                // When no fingerprint is available, no effect is returned, and reduce also leaves
                // the state unchanged, so the click has no visible result.
                if (fingerprintModel.isFingerprintAvailable()) {
                    // Encript is used as the enum constant is named.
                    router.push(SwitipsRoute.FingerprintDialogScreen(FingerprintDialogMode.Encript))
                        .let { effect -> { effect() } }
                } else null
            }
            is OpenPushStarted->{{
                // The push switch is saved when the returned effect runs; the result comes back
                // through enableReceivingPush.
                profileModel.updatePushSetting(true)
            }}
            is ClearPuthStarted->{{
                // Disabling follows the same path as enabling. isPush only turns false once
                // UpdatePushSettingResult arrives.
                profileModel.updatePushSetting(false)
            }}
            is ChangePasswordStarted -> router.navigateTo(SwitipsRoute.ChangePasswordScreen,
                RouteContext(scope.name as String)).let { effect -> { effect() } }
            else -> {
                // This covers the logout, dismiss, profile, state-result and fingerprint-disable
                // events, none of which navigate.
                null
            }
        }
    }

    /**
     * Returns a new state for each event. Events whose work is navigation or saving return the
     * state unchanged here.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is ChangePasswordStarted -> previousState
            is DeviceIdLoaded -> {
                // The token also comes from this stream, so it can appear even where initialState
                // left it null.
                previousState.copy(fcmDeviceId = event.deviceId)
            }
            is DemoExit -> {
                // Only emitted after logout in demo mode.
                previousState.copy(isDemoExit = true)
            }
            is UpdatePushSettingResult -> {
                Timber.d("Update push")
                // Carries the result of updatePushSetting back into the switch state.
                previousState.copy(isPush = event.isPush)
            }
            is BackStarted -> {
                previousState
            }
            is LogoutStateChanged -> {
                // Replaces the whole LCE state on every emission, so loading, content and error
                // are never merged.
                previousState.copy(logoutState = event.state)
            }
            is LogoutClicked -> {
                // logoutDialog has three values: true when no PIN is in use, false when a PIN is
                // in use, and null after the dialog is dismissed.
                if (previousState.isPinCodeUse) {
                    previousState.copy(logoutDialog = false)
                } else {
                    previousState.copy(logoutDialog = true)
                }
            }

            is LogoutDismissClicked -> {
                // Resets the dialog flag to null, which is a different value from the false set
                // when a PIN is in use.
                previousState.copy(logoutDialog = null)
            }

            is LogoutErrorDismissed -> {
                // Clearing logoutState drops any shown logout error. This event comes from
                // View::logoutIntent.
                previousState.copy(logoutState = null)
            }

            is DemoErrorDismissed -> {
                // Clears demoError, which is otherwise never set in this presenter.
                previousState.copy(demoError = null)
            }

            is ProfileChanges -> {
                // payPassSet set here later decides which branch OpenPayPassStarted takes in
                // createEffect.
                previousState.copy(language = event.profile.language, payPassSet = event.profile.payPass)
            }
            is IsLightChanges -> {
                // Emitted once at subscription, so later theme changes made elsewhere are not
                // picked up by this stream.
                previousState.copy(isLight = event.isLight)
            }
            is PinCodeUseResult -> {
                // Only InUse counts as true. Every other store state makes isPinCodeUse false,
                // which also changes how logout and pay pass behave.
                previousState.copy(isPinCodeUse = event.pinCodeStoreState == PinCodeStoreState.InUse )
            }
            is FingerprintUseResult -> {
                // Comes from the fingerprint store stream, not from clicks.
                previousState.copy(isFingerprintUse = event.isFingerprintUse)
            }
            is FingerprintUseStarted -> {
                previousState
            }
            is PinCodeUseStarted -> {
                previousState
            }
            is ClearFingerprintUseStarted -> {
                // Here reduce itself performs a side effect, and it runs each time this event is
                // reduced. isFingerprintUse is not changed here. It updates only when
                // observeFingerprintStoreState emits again.
                fingerprintModel.disableFingerprint()
                previousState.copy()
            }
            is OpenLanguageStarted -> {
                // These events do their work in createEffect and pass the state through unchanged.
                previousState
            }
            is OpenThemeStarted -> {
                previousState
            }
            is OpenPayPassStarted -> {
                previousState
            }
            is ClearPuthStarted ->previousState
            is OpenPushStarted ->  previousState
            is OpenPinSetupStarted -> {
                previousState
            }
            is OpenPinVerifyStarted -> {
                previousState
            }
            is ClearPinStarted -> {
                previousState
            }
            is OpenFingerprintSetupStarted -> {
                previousState
            }
            else -> previousState
        }
    }
}
