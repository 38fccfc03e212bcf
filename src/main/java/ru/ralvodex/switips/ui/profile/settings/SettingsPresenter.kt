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
 * Presenter for the settings screen. It merges view events and model streams into one ViewState,
 * and it starts navigation only from createEffect.
 */
class SettingsPresenter(
    private val router: Router<SwitipsRoute, in RouteContext>,
    private val authenticationModel: AuthenticationModel,
    private val profileModel: ProfileModel,
    private val resourceReader: ResourceReader,
    private val prefsModel: AppPreferencesModel,
    private val pinCodeModel: PinCodeModel,
    private val fingerprintModel: FingerprintModel,
    private val scope: Scope,
    schedulers: AppSchedulers
): BaseMviPresenter<SettingsScreen.View, ViewState, ScreenEvent>(schedulers) {
    /**
     * The casts reach the stored preferences directly, so any other PinCodeModel or ProfileModel
     * implementation throws ClassCastException here. The push token is shown only in DEBUG or
     * TESTING builds; otherwise deviceId starts null.
     */
    override val initialState: ViewState
        get() = ViewState(
            // The stored value is a plain string; anything unknown counts as None
            pinCodeUpdateState = when (((pinCodeModel as PinCodeModelImpl).pinCodeRepository as PinCodeRepositoryImpl)
                .preferences.pinCodeUpdateState) {
                "updated" -> PinCodeUpdateState.Update
                "none" -> PinCodeUpdateState.None
                "setup" -> PinCodeUpdateState.Setup
                "disabled" -> PinCodeUpdateState.Disabled
                else -> PinCodeUpdateState.None
            },
            demo = prefsModel.isDemo(),
            pushEnabled = ((profileModel as ProfileModelImpl).pushSettingRepository as PushSettingRepositoryImpl)
                .preferences.isPushEnable,
            deviceId = if (BuildConfig.DEBUG||BuildConfig.TESTING) prefsModel.getPushDeviceToken() else null
        )

    override fun onAttach() {
        Timber.d("Attach")
    }

    /**
     * The token is read once when the stream is subscribed. Null or empty tokens are dropped, so
     * they never replace the deviceId from initial state.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { Observable.just(prefsModel.getPushDeviceToken()) }
            .filter { !it.isNullOrEmpty() }
            .map { DeviceIdLoaded(it) },
        intent(SettingsScreen.View::backEvent)
            .map { BackStarted },
        intent(SettingsScreen.View::logoutConfirmEvent)
            .doOnNext { authenticationModel.logout() }
            .map { if (prefsModel.isDemo()) DemoExit else NoOp() },
        intent(SettingsScreen.View::languageClickEvent)
            .map { OpenLanguageStarted },
        intent(SettingsScreen.View::themeClickEvent)
            .map { OpenThemeStarted },
        intent { authenticationModel.logoutState() }
            .map { state ->
                val uiState = LceStateGeneric(state.isLoading, state.content,
                    state.error?.errorToUiMessage(resourceReader))
                // Loading and content pass through unchanged; only the error is turned into a UI
                // message.
                LogoutStateChanged(uiState)
            },
        intent { profileModel.observeProfile() }
            .map(::ProfileChanges),
        intent(SettingsScreen.View::logoutClickEvent)
            .map { LogoutClicked },
        intent(SettingsScreen.View::logoutDismissClickEvent)
            .map { LogoutDismissClicked },
        intent(SettingsScreen.View::logoutErrorDismissClickEvent)
            .map { LogoutErrorDismissed },
        intent { profileModel.observeDarkTheme() }
            .map(::IsLightChanges),
        intent(SettingsScreen.View::demoDismissClickEvent)
            .map { DemoErrorDismissed },
        intent { pinCodeModel.observePinCodeStoreState() }
            .map(::PinCodeUseResult),
        intent { fingerprintModel.observeFingerprintStoreState() }
            .map(::FingerprintUseResult),
        intent(SettingsScreen.View::payPassClickEvent)
            .map { OpenPayPassStarted },
        intent(SettingsScreen.View::pinCodeSetupEvent)
            .map { OpenPinSetupStarted },
        intent(SettingsScreen.View::pinCodeVerifyEvent)
            .map { OpenPinVerifyStarted },
        intent(SettingsScreen.View::pinCodeClearEvent)
            .map { ClearPinStarted },
        intent(SettingsScreen.View::fingerprintSetupEvent)
            .map { OpenFingerprintSetupStarted },
        intent(SettingsScreen.View::fingerprintClearEvent)
            .map { ClearFingerprintUseStarted },
        intent(SettingsScreen.View::fingerprintUseEvent)
            .map { FingerprintUseStarted },
        intent(SettingsScreen.View::pushSettingsClickEvent)
            .map { OpenPushStarted },
        intent(SettingsScreen.View::clearPushEvent)
            .map { ClearPuthStarted },
        intent(SettingsScreen.View::changePasswordEvent)
            .map { ChangePasswordStarted },
        intent { profileModel.enableReceivingPush() }
            .map(::UpdatePushSettingResult),
        intent { profileModel.updatePushSettingState() }
            .map { UpdatePushSettingState(lceStateToUiModel(it, resourceReader)) }
    )

    // Router calls build the navigation effect right away; the returned effect runs it later
    override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
        return when (event) {
            is BackStarted -> router.goBack().let { effect -> { effect() } }
            is OpenLanguageStarted -> router.navigateTo(SwitipsRoute.LanguageScreen, RouteContext(scope.name as String))
                .let { effect -> { effect() } }
            is OpenThemeStarted -> router.navigateTo(SwitipsRoute.ThemeScreen, RouteContext(scope.name as String))
                .let { effect -> { effect() } }
            is OpenPayPassStarted -> {
                // Order matters: an existing pay pass always goes to restore, even with a PIN set.
                // hasPayPass is nullable, so null counts as no pay pass.
                when {
                    newState.hasPayPass == true -> {
                        router.push(SwitipsRoute.PaypassRestoreScreen).let { effect -> { effect() } }
                    }
                    // With a PIN set, the PIN is checked first and the pay pass setup screen
                    // follows.
                    newState.isPinCodeEnabled -> {
                        router.navigateTo(SwitipsRoute.PinVerifyScreen(true, NextScreenAfterAuth.PayPassSetupScreen),
                            RouteContext(scope.name as String)).let { effect -> { effect() } }
                    }
                    else -> {
                        router.navigateTo(SwitipsRoute.PayPassScreen, RouteContext(scope.name as String))
                            .let { effect -> { effect() } }
                    }
                }
            }
            is OpenPinSetupStarted -> {
                router.navigateTo(SwitipsRoute.PinSetupScreen(PinViewState.Setup, false),
                    RouteContext(scope.name as String)).let { effect -> { effect() } }
            }
            is OpenPinVerifyStarted -> {
                router.navigateTo(SwitipsRoute.PinEnterScreen(PinViewState.Verify, false),
                    RouteContext(scope.name as String)).let { effect -> { effect() } }
            }
            is ClearPinStarted -> {
                router.push(SwitipsRoute.PinVerifyScreen(false, NextScreenAfterAuth.PinClear))
                    .let { effect -> { effect() } }
            }
            is OpenFingerprintSetupStarted -> {
                // Without fingerprint hardware support the event yields no effect, so the tap does
                // nothing.
                if (fingerprintModel.isFingerprintAvailable()) {
                    router.push(SwitipsRoute.FingerprintDialogScreen(FingerprintDialogMode.Encript))
                        .let { effect -> { effect() } }
                } else null
            }
            is OpenPushStarted->{{
                // Unlike the other branches, the router call is made only when the returned effect
                // runs, not while the effect is built.
                router.navigateTo(SwitipsRoute.PushSettingsScreen, RouteContext(scope.name as String))()
            }}
            is ClearPuthStarted->{{
                // Same as above: the push happens when the effect runs.
                router.push(SwitipsRoute.ClearPushScreen)()
            }}
            is ChangePasswordStarted -> router.navigateTo(SwitipsRoute.ChangePasswordScreen,
                RouteContext(scope.name as String)).let { effect -> { effect() } }
            else -> {
                // Every other event yields no navigation.
                null
            }
        }
    }

    /**
     * Navigation events leave the state as it is; their effects come from createEffect.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is ChangePasswordStarted -> previousState
            is DeviceIdLoaded -> {
                previousState.copy(deviceId = event.deviceId)
            }
            is DemoExit -> {
                // Set when logout is confirmed in demo mode.
                previousState.copy(isExitFromDemo = true)
            }
            is UpdatePushSettingResult -> {
                Timber.d("Update push")
                // Holds the latest value from enableReceivingPush, replacing the value read from
                // preferences at start.
                previousState.copy(pushEnabled = event.enabled)
            }
            is BackStarted -> {
                previousState
            }
            is LogoutStateChanged -> {
                previousState.copy(logoutState = event.state)
            }
            is LogoutClicked -> {
                // With a PIN enabled the flag is false rather than true. A dismiss sets it to
                // null, so the flag has three states.
                if (previousState.isPinCodeEnabled) {
                    previousState.copy(isLogoutDialogVisible = false)
                } else {
                    previousState.copy(isLogoutDialogVisible = true)
                }
            }

            is LogoutDismissClicked -> {
                previousState.copy(isLogoutDialogVisible = null)
            }

            is LogoutErrorDismissed -> {
                // Null here means no logout state, which also drops any shown logout error.
                previousState.copy(logoutState = null)
            }

            is DemoErrorDismissed -> {
                // This clears isLogoutErrorVisible only; the logout error stays in logoutState
                // until LogoutErrorDismissed.
                previousState.copy(isLogoutErrorVisible = null)
            }

            is ProfileChanges -> {
                // Each profile emission overwrites both fields, including with null values.
                previousState.copy(email = event.profile.email,
                    hasPayPass = event.profile.hasPayPass)
            }
            is IsLightChanges -> {
                previousState.copy(isThemeLight = event.isLight)
            }
            is PinCodeUseResult -> {
                // Only InUse counts as enabled; every other store state turns the PIN flag off.
                previousState.copy(isPinCodeEnabled = event.pinCodeStoreState == PinCodeStoreState.InUse )
            }
            is FingerprintUseResult -> {
                previousState.copy(fingerprintState = event.fingerprintStoreState)
            }
            is FingerprintUseStarted -> {
                previousState
            }
            is PinCodeUseStarted -> {
                previousState
            }
            is ClearFingerprintUseStarted -> {
                // This reducer branch has a side effect: it disables the fingerprint as the event
                // is reduced. It leaves the state unchanged; fingerprintState changes only through
                // FingerprintUseResult.
                fingerprintModel.disableFingerprint()
                previousState.copy()
            }
            is OpenLanguageStarted -> {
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
