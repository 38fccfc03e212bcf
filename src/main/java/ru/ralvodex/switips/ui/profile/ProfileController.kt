/*
 * Drives the profile screen of an MVI setup: it turns user input into observables that
 * ProfilePresenter subscribes to, and draws each part of the view state through the render
 * methods. The presenter is resolved from a screen scope built with DomainProfileModule. render
 * passes each new view state, together with the previous one, to diffDispatcher. Retry and banner
 * events are not view clicks; the controller pushes coded pairs into eventRelay and reads them
 * back by code. onViewCreated sets darkTheme from app preferences, and renderCashbackStatus reads
 * it to choose colours.
 */
package ru.ralvodex.switips.ui.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.profile_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.core.util.oncePerViewBind
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.ui.core.mappers.showErrorSnackbar
import timber.log.Timber
import toothpick.config.Module

class ProfileController() : ScopedMviController<ProfileScreen.ViewState, ProfileScreen.View, ProfilePresenter>(),
		ProfileScreen.View, ProfileScreen.ViewRenderer {

	/**
	 * Time of the last accepted invite tap, in elapsedRealtime milliseconds; starting at 0 lets
	 * the first tap through once the device has been up longer than CLICK_DELAY.
	 */
	var lastClickTime: Long = 0
	/**
	 * Picks colour and icon variants in onViewCreated and renderCashbackStatus; holds the result
	 * of isUseLightThemeEnabled as returned.
	 */
	var darkTheme: Boolean = false

	/**
	 * Emits when renderContentState's snackbar action pushes EVENT_RETRY into eventRelay.
	 */
	override fun retryClicks() = eventRelay.filterEvents<Unit>(EVENT_RETRY)

	/**
	 * Emits when openBannerLink pushes EVENT_GOTO_LK just before it opens a non-null link.
	 */
	override fun bannerOpenedEvents() = eventRelay.filterEvents<Unit>(EVENT_GOTO_LK)

	override fun aboutClicks() = profile_about.clicks().oncePerViewBind()

	/**
	 * Either the gold label or the banner emits here, so both share one logout stream.
	 */
	override fun logoutClicks(): Observable<Unit> {
		return Observable.merge(gold.clicks().oncePerViewBind(),
				profile_banner.clicks().oncePerViewBind())
	}
	override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
		override val layoutRes = R.layout.profile_controller
		override val presenterClass = ProfilePresenter::class.java
		override val modules: List<Module>
			get() = listOf(DomainProfileModule())
		// A fresh random UUID each time this config object is built.
		override val scopeName = UUID.randomUUID().toString()
		override val shouldRetainViewState: Boolean
			get() = true
		override val additionalBindings: ToothpickModuleBindings
			get() = ToothpickEmptyModuleBindings
	}
	/**
	 * Works only with the scope that the config's modules produce, since the presenter's
	 * dependencies come from DomainProfileModule.
	 */
	override fun createPresenter(): ProfilePresenter {
		return screenScope.getInstance(ProfilePresenter::class.java)
	}
	override fun promocodeClicks() = profile_promocode.clicks().oncePerViewBind()

	override fun sendFeedbackClicks() = profile_feedback.clicks().oncePerViewBind()

	override fun myCardsClicks() = profile_my_cards.clicks().oncePerViewBind()

	override fun profileDataClicks() = profile_data.clicks().oncePerViewBind()

	override fun settingsClicks() = profile_settings.clicks().oncePerViewBind()

	/**
	 * Taps pass only while silver.isClickable is true, which happens only after a Classic status
	 * render; throttleFirst then drops taps within 500 ms of the last one that passed.
	 */
	override fun silverStatusClicks(): Observable<Unit> {
		return silver.clicks()
				.filter { silver.isClickable }
				.throttleFirst(500L, TimeUnit.MILLISECONDS)
				.oncePerViewBind()
	}

	override fun renderShowInvite(showInvite: Boolean?) {
		// Only an explicit false hides the button; null keeps it visible.
		val inviteVisibility = if (showInvite == false) {View.GONE} else {View.VISIBLE}
		profile_invite_button.visibility = inviteVisibility

	}

	override fun onActivityResumed(activity: Activity) {
		super.onActivityResumed(activity)
		hideKeyboard(activity)
	}

	override fun onAttach(view: View) {
		// keep the keyboard hidden while the screen appears, then restore resize behaviour
		activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
		view.postDelayed({
			activity!!.window.setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		}, 500L)
	}

	override fun onViewCreated(rootView: View) {
		profile_invite_button.setOnClickListener {
			// Drops taps that come less than CLICK_DELAY after the last accepted one, e.g. last at
			// 5000 ms and tap at 5600 ms gives 600 < 1000, so it is ignored.
			if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_DELAY) {
				return@setOnClickListener
			}
			// Set before the link check, so a tap with no link still starts the delay window.
			lastClickTime = SystemClock.elapsedRealtime()
			// An empty link counts as missing, so the share sheet never opens with blank text.
			val inviteLink = getViewState()?.inviteLink?.takeIf { it.isNotEmpty() }
			if (inviteLink == null) {
				Timber.d("invite link is null or empty: " + inviteLink)
				return@setOnClickListener
			}
			// Plain-text ACTION_SEND wrapped in a chooser whose title comes from string resources.
			val sendIntent = Intent()
			sendIntent.action = Intent.ACTION_SEND
			sendIntent.putExtra(Intent.EXTRA_TEXT, inviteLink)
			sendIntent.type = "text/plain"
			startActivity(Intent.createChooser(sendIntent, resources!!.getString(R.string.profile_invite_intent_chooser_title)))
		}
		darkTheme = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()

		val resourcesCompat = activity!!.resources
		// darkTheme true takes the non-dark icon and gainsboro_gray text; false takes the _dark
		// icon and gray_62.
		val ic_mini_gold_gray_dark = when {
			darkTheme -> {
				resourcesCompat.getDrawable(R.drawable.ic_mini_gold_gray)
			}
			else -> {
				resourcesCompat.getDrawable(R.drawable.ic_mini_gold_gray_dark)
			}
		}
		val tvTextColor = resources!!.getColorCompat(
				when {
					darkTheme -> {
						R.color.gainsboro_gray
					}
					else -> {
						R.color.gray_62
					}
				}, null)
		classic.setTextColor(tvTextColor)
		silver.setTextColor(tvTextColor)
		// Silver stays unclickable until renderCashbackStatus shows a Classic status.
		silver.isClickable = false
		gold.setTextColor(tvTextColor)
		gold_icon.setImageDrawable(ic_mini_gold_gray_dark)
	}

	override fun renderCashbackStatus(cashbackStatus: CashbackStatus) {
		val profileStatus = when (cashbackStatus) {
			is CashbackStatus.Gold -> resources?.getString(R.string.profile_data_status_gold)
			is CashbackStatus.Silver -> resources?.getString(R.string.profile_data_status_silver)
			is CashbackStatus.Classic -> resources?.getString(R.string.profile_data_status_classic)
			is CashbackStatus.Unknown -> cashbackStatus.value
		}
		// The active tier label uses black when darkTheme is true, otherwise white.
		val colorWhite = resources!!.getColorCompat(
				when {
					darkTheme -> {
						R.color.black
					}
					else -> {
						R.color.white
					}
				}, null)
		// Classic hides the status row, shows the classic badge and lets silver be tapped.
		if (cashbackStatus is CashbackStatus.Classic) {
			linearLayoutStatusInv.visibility = View.GONE
			classic.visibility = View.VISIBLE
			silver.isClickable = true
			classic.setTextColor(colorWhite)
			rectangle_classic.visibility = View.VISIBLE
			gold_icon_title.visibility = View.GONE
		} else if (cashbackStatus is CashbackStatus.Silver) {
			// INVISIBLE keeps the row's space in the layout, unlike GONE for Classic.
			linearLayoutStatusInv.visibility = View.INVISIBLE
			classic.visibility = View.GONE
			silver.setTextColor(colorWhite)
			silver.isClickable = false
			rectangle_classic.visibility = View.GONE
			gold_icon_title.visibility = View.GONE
		} else if (cashbackStatus is CashbackStatus.Gold) {
			// Gold hides the whole top panel; an Unknown status changes no views.
			top_panel_status.visibility = View.GONE
			gold_icon_title.visibility = View.VISIBLE
		}
	}

	override fun openBannerLink(bannerLink: String?) {
		// A null link does nothing at all, not even the event.
		if (bannerLink != null) {
			eventRelay.accept(EVENT_GOTO_LK to Unit)

			performWithView { it, _ ->
				val context = it.context
				val intent = Intent(Intent.ACTION_VIEW)
				intent.data = Uri.parse(bannerLink)
				context.startActivity(intent)
			}
		}
	}

	override fun renderContentState(contentState: LceStateGeneric<Unit, String>) {
		// Only the error case reacts; the snackbar's action feeds retryClicks through EVENT_RETRY.
		if (contentState.isError) {
			performWithView { it, _ ->
				showErrorSnackbar(it, contentState.requireError()) {
					eventRelay.accept(EVENT_RETRY to Unit)
				}
			}
		}
	}

	override fun render(viewState: ProfileScreen.ViewState) {
		diffDispatcher.dispatch(viewState, previousViewState)
	}

	@SuppressLint("SetTextI18n")
	override fun renderProfileReady(profileReady: Boolean) {
		//TODO stub
		if (profileReady) {
			profile_title.visibility = View.VISIBLE
		} else {
			profile_title.text = "Stub"
			profile_title.visibility = View.INVISIBLE
			profile_buy_pass_notificator.visibility = View.GONE
		}
	}

	override fun renderShowBanner(showBanner: Boolean) {
		profile_banner.visibility = if (showBanner) {View.VISIBLE} else {View.GONE}
	}

	override fun renderErrorMessage(errorMessage: String?) {
		if (errorMessage != null) {
			showShortError(errorMessage)
		}
	}

	override fun renderLoginAndPayPass(login: String, buyingPass: Boolean) {
		profile_title.text = login
		profile_title.visibility = View.VISIBLE
		// The notificator shows while no pass is being bought.
		profile_buy_pass_notificator.visibility = if (buyingPass) {View.GONE} else {View.VISIBLE}
	}

	override fun renderRatingProfile(onlineRating: Pair<Int, Int>?) {
		// A null pair shows "+ 0" and "- 0" in the neutral colour, then returns before the icon
		// and sum.
		val textGreenApproved = "+ " + (onlineRating?.first ?: 0)
		profile_approved_orders.text = textGreenApproved
		val tvTextColorGreenApproved = resources!!.getColorCompat(
				when {
					(onlineRating?.first ?: 0) > 0 -> {
						R.color.color_6C77E7
					}
					else -> {
						R.color.color_464548
					}
				}, null)
		profile_approved_orders.setTextColor(tvTextColorGreenApproved)
		val textRedDecline = "- " + (onlineRating?.second ?: 0)
		profile_declined_orders.text = textRedDecline
		val tvTextColorRedDecline = resources!!.getColorCompat(
				when {
					(onlineRating?.second ?: 0) > 0 -> {
						R.color.color_DF4D2D
					}
					else -> {
						R.color.color_464548
					}
				}, null)
		profile_declined_orders.setTextColor(tvTextColorRedDecline)
		if (onlineRating?.first == null || onlineRating.second == null ||
				onlineRating.first!! + onlineRating.second!! == 0) {
			return
		}
		// share of approved orders, in percent
		val succRatio = onlineRating.first!! * 100 / (onlineRating.first!! + onlineRating.second!!)
		val icon = when (succRatio) {
			in 0..20 -> {
				R.drawable.ic_red
			}
			in 21..50 -> {
				R.drawable.ic_yellow
			}
			else -> {
				R.drawable.ic_green
			}
		}
		profile_rating_icon.setImageDrawable(ContextCompat.getDrawable(activity!!, icon))

		// Net count with an explicit sign: 3 and 1 give "+ 2", 1 and 4 give "- 3".
		val sum = onlineRating.first!! - onlineRating.second!!
		(("+ " + sum).takeIf { sum >= 0 } ?: "- " + -sum)
				.let {
					profile_sum_orders.text = it
				}
	}

	companion object {
		/**
		 * Keys that eventRelay pairs carry; filterEvents routes by them.
		 */
		const val EVENT_RETRY = 0
		const val EVENT_GOTO_LK = 1
		/**
		 * Minimum gap in milliseconds between accepted invite taps.
		 */
		private const val CLICK_DELAY = 1000
	}

	/**
	 * Gets this controller as its renderer, so render's diff ends in the render methods above.
	 */
	val diffDispatcher = ViewStateDiffDispatcher(this)
}
