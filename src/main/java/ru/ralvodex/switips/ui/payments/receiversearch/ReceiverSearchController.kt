/*
 * Conductor screen for searching payment receivers within one payment category taken from its
 * screen key. It exposes query text, receiver taps and toolbar back clicks as Observables for
 * ReceiverSearchPresenter. It renders each incoming view state by handing it to
 * ViewStateDiffDispatcher, which is built with this controller as its ViewRenderer. The presenter
 * and its dependencies come from the Toothpick screen scope set up in createScopedConfig. The
 * search field gets focus as soon as the view is laid out.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import androidx.core.graphics.drawable.DrawableCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.base.ui.core.util.hideKeyboard

import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager

import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.receiver_search_controller.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.payments.R
import ru.ralvodex.switips.ui.payments.allreceivers.ReceiverAdapter
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope

class ReceiverSearchController
	: ScopedMviController<ReceiverSearchScreen.ViewState, ReceiverSearchScreen.View, ReceiverSearchPresenter>(),
		ReceiverSearchScreen.View, ReceiverSearchScreen.ViewRenderer {

	// Relay handed to the adapter; it lives as long as the controller, not the view.
	private val publishRelay = PublishRelay.create<PaymentReceiver>()
	// A single adapter instance is kept across view recreations, so items set earlier survive a
	// detach.
	private var adapter = ReceiverAdapter(publishRelay)
	private val viewStateDispatcher = ViewStateDiffDispatcher(this)

	// Taps pass through throttleFirst with its default window so quick repeat taps collapse into
	// one selection.
	override fun receiverSelections(): Observable<PaymentReceiver> = adapter.clicks.throttleFirst()

	override fun backClicks(): Observable<Unit> =
			receiver_search_toolbar.navigationClicks()

	override fun onDestroyView(view: android.view.View) {
		super.onDestroyView(view)
		// Runs after the view is torn down so the keyboard opened for the query field does not
		// stay on screen.
		activity?.let { hideKeyboard(it) }
	}

	override fun onViewCreated(rootView: android.view.View) {
		val textColor = rootView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
		// The clear icon's drawable is wrapped and tinted with the theme's primary text color so
		// it matches the text.
		val clearIcon = receiver_search_query_clear.also { icon ->
			val drawable = DrawableCompat.wrap(icon.drawable)
			DrawableCompat.setTint(drawable, textColor)
			icon.setImageDrawable(drawable)
		}
		val toolbar = receiver_search_toolbar
		// The toolbar title is the category title from the screen key, the same category passed to
		// the presenter.
		toolbar.title = key<ReceiverSearchScreenKey>().categoryPayment.title

		clearIcon.setOnClickListener {
			val query = receiver_search_query
			query.text.clear()
		}

		// Emulate a tap on the query field so that it gets focus and the keyboard opens
		receiver_search_query.post {
			receiver_search_query.requestFocus()

			// Posting defers this until the field is attached; a synthetic down-then-up pair acts
			// as a tap.
			receiver_search_query.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
			receiver_search_query.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
		}

		val results = receiver_search_results
		results.layoutManager = LinearLayoutManager(rootView.context)

		// RETAIN_DETACH keeps this view alive while the controller is detached, so the query and
		// list persist.
		retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
	}

	override fun queryIntent(): Observable<String> =
			receiver_search_query
					.textChanges().map { it.toString() }

	// Load states are ignored here, so no progress or error is shown.
	override fun renderReceiversState(generic: LceStateGeneric<Unit, String>?) {}

	override fun renderReceivers(receivers: List<PaymentReceiver>?) {
		if (receivers != null) {
			// A null list leaves the current results untouched; otherwise the same adapter is
			// reattached and refilled.
			receiver_search_results.adapter = adapter
			(receiver_search_results.adapter as ReceiverAdapter).setItems(receivers)
		}
	}

	override fun render(viewState: ReceiverSearchScreen.ViewState) {
		// Passes the previous state along so the dispatcher can compare it with the new one.
		viewStateDispatcher.dispatch(viewState, previousViewState)
	}

	override fun createPresenter(): ReceiverSearchPresenter {
		val screenKey = key<ReceiverSearchScreenKey>()

		// The router from the scope is cast unchecked to SwitipsRoute and RouteContext types.
		return ReceiverSearchPresenter(
				screenKey.categoryPayment,
				screenScope.getInstance(PaymentsModel::class.java),
				screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
				screenScope.getInstance(ResourceReader::class.java),
				screenScope.getInstance(Scope::class.java),
				screenScope.getInstance(AppSchedulers::class.java))
	}

	override fun createScopedConfig(): Config = object : Config {
		override val layoutRes = R.layout.receiver_search_controller
		override val scopeName: String? = null
		// The config enables view-state retention, and its scope installs DomainPaymentsModule
		// with no extra bindings.
		override val shouldRetainViewState = true
		override val additionalBindings = ToothpickEmptyModuleBindings
		override val modules = listOf(DomainPaymentsModule())
		override val presenterClass = ReceiverSearchPresenter::class.java
	}
}
