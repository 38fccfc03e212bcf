/*
 * Shows a promocode screen with a picture loaded by Glide and the code text. The terms link is
 * hidden when the screen key says the screen was opened from a shop. Toolbar navigation clicks and
 * terms clicks are exposed as observables that the presenter turns into events. The presenter is
 * built from screen key values and from instances taken from the screen scope. Each state to
 * render goes to a diff dispatcher together with the previous state.
 */
package ru.ralvodex.switips.ui.promocode.bar

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.promocode_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.promocode.di.DomainPromocodeModule
import ru.ralvodex.switips.domain.promotions.di.DomainPromotionsModule
import ru.ralvodex.switips.ui.promocode.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.config.Module

class ShowPromocodeController : ScopedMviController<
				ShowPromocodeScreen.ViewState,
				ShowPromocodeScreen.View,
				ShowPromocodePresenter>(),
		ShowPromocodeScreen.View,
		ShowPromocodeScreen.ViewRenderer {

	/**
	 * Built around this controller, which also implements ViewRenderer through the two-argument
	 * render below.
	 */
	private val viewStateDispatcher = ViewStateDiffDispatcher(this)

	/**
	 * Scoped config with three domain modules, no extra bindings and a null scope name.
	 */
	override fun createScopedConfig() = object : Config {

		override val shouldRetainViewState get() = true
		override val additionalBindings: ToothpickModuleBindings
			get() = ToothpickEmptyModuleBindings
		override val modules: List<Module>
			get() = listOf(
					DomainPromotionsModule(),
					DomainCategoriesModule(),
					DomainPromocodeModule()
			)
		override val presenterClass = ShowPromocodePresenter::class.java
		override val layoutRes = R.layout.promocode_controller
		override val scopeName: String?
			get() = null
	}

	override fun backPressIntent(): Observable<Unit> =
			promocode_show_toolbar.navigationClicks()

	override fun termsActionShow(): Observable<Unit> =
			promocode_terms_of_action.clicks()

	/**
	 * Argument order must match the presenter constructor.
	 */
	override fun createPresenter() = ShowPromocodePresenter(
			(key<ShowPromocodeScreenKey>().pictureUrl),
			(key<ShowPromocodeScreenKey>().promocodeText),
			screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
			(key<ShowPromocodeScreenKey>().promotion).toPromotion(),
			screenScope.getInstance(AppSchedulers::class.java)
	)

	override fun render(viewState: ShowPromocodeScreen.ViewState) {
		// Hands the new state and the base class's previousViewState to the dispatcher instead of
		// drawing here directly.
		viewStateDispatcher.dispatch(viewState, previousViewState)
	}

	override fun render(pictureUrl: String, promocodeText: String) {
		// activity!! throws if no activity is attached when this runs. The placeholder drawable is
		// shown until Glide loads the picture or if loading fails.
		Glide.with(activity!!)
				.load(pictureUrl)
				.apply(RequestOptions.placeholderOf(R.drawable.ic_promotion_logo_default))
				.into(promocode_show_bar)
		promocode_text_number.text = promocodeText
	}

	override fun onViewCreated(rootView: View) {

		val text = promocode_terms_of_action
		// The terms link is visible only when the screen was not opened from a shop.
		if (key<ShowPromocodeScreenKey>().isFromShop)
			text.visibility = View.GONE
		else
			text.visibility = View.VISIBLE

	}
}
