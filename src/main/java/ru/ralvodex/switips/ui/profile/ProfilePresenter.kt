/*
 * Drives the profile screen as an MVI presenter. createIntents turns profile-model streams and
 * view click streams into ScreenEvent objects, reduce folds each event into a new immutable
 * ViewState, and createEffect maps the same event to an optional deferred action, mostly router
 * navigation. Every navigation command carries a RouteContext built from the injected scope's
 * name. In demo mode a promocode click runs a Show-then-Clear chain of DemoError events through
 * effects instead of navigating. onFirstAttach asks the model to refresh, and the observed profile
 * and content-state streams carry the results.
 */
package ru.ralvodex.switips.ui.profile

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.errors.demo.DemoModeError
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.demoModeErrorMessage
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.profile.ProfileScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * Dependencies come from ProfilePresenter$$Factory; scope is used only for its name, which each
 * navigation effect casts to String.
 */
class ProfilePresenter(
    private val scope: Scope,
    private val profileModel: ProfileModel,
    private val appPreferencesModel: AppPreferencesModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<ProfileScreen.View, ViewState, ScreenEvent>(schedulers) {

    // Placeholder values shown until the profile is loaded
    override val initialState: ViewState get() = ViewState(
        false,
        "Stub",
        false,
        LceStateGeneric.content(Unit),
        CashbackStatus.Unknown("Stub"),
        true,
        null,
        null,
        null,
        null,
        false
    )

    override fun createIntents(): List<Observable<out ScreenEvent>> {

        // observeProfile is subscribed continuously, so login and payPass are replaced on every
        // profile emission.
        val profileChanges = intent { profileModel.observeProfile() }
            .map { profile -> LoginOrPayPassChanged(profile.login, profile.payPass) }

        // The invite link, silver flag and cashback status come from getProfileOnce rather than
        // observeProfile, unlike login, payPass and rating.
        val inviteLink = intent { profileModel.getProfileOnce().map { it.inviteLink } }
            .map { InviteLinkChanged(it) }
            .distinctUntilChanged()

        // Null counts become 0, so approvedOrders 3 with declinedOrders null yields Pair(3, 0);
        // distinctUntilChanged drops consecutive events that are equal.
        val profileRatingChanges = intent { profileModel.observeProfile().map { Pair(it.approvedOrders ?: 0, it.declinedOrders ?: 0) } }
            .map { ProfileRatingChanged(it) }
            .distinctUntilChanged()

        // Any status other than Gold counts as silver: Classic or Unknown map to true, and reduce
        // stores that value in showBanner.
        val silverStatus = intent {
            profileModel.getProfileOnce()
                .map { it.cashbackStatus != CashbackStatus.Gold }
                .distinctUntilChanged()
        }
            .map { SilverStatusChanged(it) }

        // The status is emitted 50 ms after getProfileOnce delivers the profile.
        val cashbackState = intent {
            profileModel.getProfileOnce()
                .map { it.cashbackStatus }
                .delay(50, TimeUnit.MILLISECONDS)
        }
            .map { CashbackStatusChanged(it) }

        // The loading flag and content pass through unchanged, while a non-null error is turned
        // into view text by errorToUiMessage; a null error stays null.
        val contentStateObservable = intent {
            profileModel.contentState()
        }.map { state ->
            val confirmedState = LceStateGeneric(
                state.isLoading,
                state.content,
                state.error?.let { it.errorToUiMessage(resourceReader) }
            )
            ContentStateChanged(confirmedState)
        }

        // Reduce only clears the error from the current content state, and createEffect returns
        // null for this event, so the click starts no navigation.
        val loadErrorDismissed = intent { view -> view.retryClicks() }
            .map { ContentLoadErrorDismissed() }

        val openSettingsStarted = intent { view -> view.settingsClicks() }
            .map { OpenSettingsStarted() }

        val openFeedback = intent { view -> view.sendFeedbackClicks() }
            .map { SendFeedbackRequested() }

        val openMyCards = intent { view -> view.myCardsClicks() }
            .map { OpenMyCardsStarted() }

        val openProfileData = intent { view -> view.profileDataClicks() }
            .map { OpenProfileDataRequested() }

        val openAbout = intent { view -> view.aboutClicks() }
            .map { OpenAboutStarted }

        // OpenBannerStarted carries a fixed link, leaves state unchanged in reduce, and its effect
        // opens RateScreen with a vertical transition.
        val openBannerStarted = intent { view -> view.logoutClicks() }
            .map { OpenBannerStarted("https://cashback.example/buy-gold") }

        // BannerOpened resets bannerLink to null and has no effect.
        val bannerOpened = intent { view -> view.bannerOpenedEvents() }
            .map { BannerOpened }

        val promocodeOpened = intent { view -> view.promocodeClicks() }
            .map { PromocodeOpened }

        val openSilverStarted = intent { view -> view.silverStatusClicks() }
            .map { OpenSilverStarted }

        // The invite button stays hidden whatever language is emitted
        val isShowInviteFriends = intent { profileModel.languageChanges().map { IsShowButtonInvite(false) } }

        // All seventeen streams built above are returned.
        return listOf(
            profileChanges,
            contentStateObservable,
            loadErrorDismissed,
            openSettingsStarted,
            openFeedback,
            openProfileData,
            openAbout,
            openBannerStarted,
            bannerOpened,
            openMyCards,
            silverStatus,
            cashbackState,
            inviteLink,
            promocodeOpened,
            openSilverStarted,
            profileRatingChanges,
            isShowInviteFriends
        )
    }

    /**
     * Both reduce and createEffect use when as an expression with no else, so ScreenEvent must be
     * a sealed hierarchy and every new subtype needs a branch in each. Navigation events return
     * previousState unchanged because their work happens in createEffect.
     */
    override fun reduce(previousState: ViewState, result: ScreenEvent): ViewState {
        return when (result) {
            is CashbackStatusChanged -> previousState.copy(cashbackStatus = result.cashbackStatus)
            is SilverStatusChanged -> previousState.copy(showBanner = result.silver)
            is LoginOrPayPassChanged -> previousState.copy(
                login = result.login,
                payPass = result.payPass
            )
            is ContentStateChanged -> previousState.copy(contentState = result.state)
            is ContentLoadErrorDismissed -> previousState.copy(
                contentState = previousState.contentState.copy(error = null)
            )
            is InviteLinkChanged -> previousState.copy(inviteLink = result.inviteLink)
            is OpenBannerStarted -> previousState
            is BannerOpened -> previousState.copy(bannerLink = null)
            is OpenSettingsStarted -> previousState
            is SendFeedbackRequested -> previousState
            is OpenProfileDataRequested -> previousState
            is OpenAboutStarted -> previousState
            is PromocodeOpened -> previousState
            is DemoError -> when (result) {
                is DemoError.Show -> {
                    // The message is resolved through resourceReader each time Show is reduced, so
                    // it follows the current resources.
                    val message = DemoModeError().demoModeErrorMessage(resourceReader)
                    previousState.copy(errorMessage = message)
                }
                is DemoError.Clear -> {
                    // Clear removes the message that Show set, so the error is shown for a single
                    // state.
                    previousState.copy(
                        errorMessage = null
                    )
                }
            }
            is OpenSilverStarted -> previousState
            is ProfileRatingChanged -> previousState.copy(ratingProfile = result.ratingProfile)
            is IsShowButtonInvite -> previousState.copy(isShowInvite = result.isShow)
            is OpenMyCardsStarted -> previousState
            is BackStarted -> previousState
        }
    }

    /**
     * Returns a deferred action or null for no effect. previousState is the state before reduce
     * applied the event; OpenSilverStarted navigates only when that earlier status is Classic, so
     * Gold or Unknown do nothing.
     */
    override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): Function0<Any>? = when (event) {
        is OpenSettingsStarted -> router.command(SwitipsRoute.SettingsScreen, RouteContext(scope.name as String))
        is SendFeedbackRequested -> router.command(SwitipsRoute.FeedbackScreen(), RouteContext(scope.name as String))
        is OpenProfileDataRequested -> router.command(SwitipsRoute.ProfileDataScreen, RouteContext(scope.name as String))
        is OpenAboutStarted -> router.command(SwitipsRoute.ProfileAppAboutScreen, RouteContext(scope.name as String))
        is PromocodeOpened -> {
            // isDemo is read at click time, so a change to demo mode applies to the next promocode
            // click.
            if (appPreferencesModel.isDemo()) {
                // DemoError events come from no intent stream, so they reach reduce only through
                // these commands: PromocodeOpened issues Show, Show's effect issues Clear, and
                // Clear's null effect ends the chain.
                command(DemoError.Show)
            }
            else {
                // Outside demo mode the promocode screen opens with the default transition.
                router.command(SwitipsRoute.ProfilePromocodeScreen, RouteContext(scope.name as String))
            }
        }
        is DemoError.Show -> command(DemoError.Clear)
        is DemoError.Clear -> null
        is OpenSilverStarted -> if (previousState.cashbackStatus == CashbackStatus.Classic) { router.command(SwitipsRoute.RateScreen, RouteContext(scope.name as String, RouterTransitionType.Vertical)) } else null
        is BannerOpened -> null
        is OpenBannerStarted -> router.command(SwitipsRoute.RateScreen, RouteContext(scope.name as String, RouterTransitionType.Vertical))
        is OpenMyCardsStarted -> router.command(SwitipsRoute.CardsPagerScreen, RouteContext(scope.name as String))
        is LoginOrPayPassChanged -> null
        is CashbackStatusChanged -> null
        is ContentStateChanged -> null
        is ContentLoadErrorDismissed -> null
        is InviteLinkChanged -> null
        is SilverStatusChanged -> null
        is ProfileRatingChanged -> null
        is IsShowButtonInvite -> null
        is BackStarted -> null
    }

    override fun onFirstAttach() {
        // Runs once when the view first attaches; new profile and content-state values reach the
        // view through the streams subscribed in createIntents.
        profileModel.refresh(true)
    }

}
