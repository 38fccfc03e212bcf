/*
 * Defines the profile screen contract in MVI style. ViewState is one immutable snapshot of
 * everything shown. View exposes each user action as an Observable<Unit> stream and also renders
 * whole states. ViewRenderer splits rendering into calls that each take one or two ViewState
 * fields.
 */
package ru.ralvodex.switips.ui.profile

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

interface ProfileScreen {

    /**
     * As a data class it compares field by field, so two states with identical values are equal;
     * the nullable fields let links, the error text, the rating and the invite flag be absent.
     */
    data class ViewState(
      val profileReady: Boolean,
      val login: String,
      val payPass: Boolean,
      val contentState: LceStateGeneric<Unit, String>,
      val cashbackStatus: CashbackStatus,
      val showBanner: Boolean,
      val inviteLink: String?,
      val bannerLink: String?,
      val errorMessage: String?,
      val ratingProfile: Pair<Int, Int>?,
      val isShowInvite: Boolean?
    )

    /**
     * Each stream emits Unit once per event and carries no data; render comes from MviView.
     */
    interface View : MviView<ViewState> {

        fun promocodeClicks(): Observable<Unit>
        fun aboutClicks(): Observable<Unit>
        fun sendFeedbackClicks(): Observable<Unit>
        fun retryClicks(): Observable<Unit>

        fun bannerOpenedEvents(): Observable<Unit>
        fun logoutClicks(): Observable<Unit>
        fun silverStatusClicks(): Observable<Unit>
        fun myCardsClicks(): Observable<Unit>
        fun settingsClicks(): Observable<Unit>
        fun profileDataClicks(): Observable<Unit>
    }

    /**
     * Login and payPass are drawn by one shared method, and openBannerLink receives a link that
     * may be null.
     */
    interface ViewRenderer {

        fun renderProfileReady(profileReady: Boolean)
        fun renderShowBanner(show: Boolean)
        fun renderContentState(state: LceStateGeneric<Unit, String>)
        fun renderErrorMessage(errorMessage: String?)
        fun renderCashbackStatus(status: CashbackStatus)
        fun renderLoginAndPayPass(login: String, payPass: Boolean)
        fun openBannerLink(bannerLink: String?)
        fun renderRatingProfile(rating: Pair<Int, Int>?)
        fun renderShowInvite(show: Boolean?)
    }
}
