/*
 * Drives the promocode screen. The state holds only the picture URL and code text passed to the
 * constructor, and it never changes, because reduce returns the previous state for both events.
 * All the work happens in effects: a back click pops the router, and a terms click pushes the
 * promotion screen in show-only mode.
 */
package ru.ralvodex.switips.ui.promocode.bar

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.promocode.bar.ShowPromocodeScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class ShowPromocodePresenter @Inject constructor(
		private val pictureUrl: String,
		private val promocodeText: String,
		private val appRouter: Router<SwitipsRoute, in RouteContext>,
		private val promotion: Promotion,
		schedulers: AppSchedulers
) : BaseMviPresenter<ShowPromocodeScreen.View, ShowPromocodeScreen.ViewState, ScreenEvent>(schedulers) {

	override val initialState get() = ViewState(
			pictureUrl,
			promocodeText
	)

	/**
	 * Each view intent maps to a singleton event object, so every click yields the same instance.
	 */
	override fun getIntents(): List<Observable<out ScreenEvent>> {
		return listOf(
				intent(ShowPromocodeScreen.View::backPressIntent).map { BackPress },
				intent(ShowPromocodeScreen.View::termsActionShow).map { OpenTerms }
		)
	}

	/**
	 * This is an exhaustive when expression over the sealed class, so a new ScreenEvent will not
	 * compile until it is handled here and in createEffect.
	 */
	override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
		  is BackPress -> previousState
		  is OpenTerms -> previousState
	}

	// The router command is built right away and run later by the effect
	override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent) = when (event) {
		is BackPress -> appRouter.pop().let { command -> { command() } }
		is OpenTerms -> appRouter.push(SwitipsRoute.PromotionScreen(promotion, onlyShow = true))
				.let { command -> { command() } }
	}
}
