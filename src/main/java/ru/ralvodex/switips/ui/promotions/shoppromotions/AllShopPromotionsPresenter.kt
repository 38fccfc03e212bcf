/*
 * Presenter for a screen whose only behaviour is going back. Each toolbar navigation click becomes
 * a BackStarted event. reduce keeps the state unchanged, and commandReducer answers with the
 * router's back command.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class AllShopPromotionsPresenter @Inject constructor(
        appRouter: Router<SwitipsRoute, in RouteContext>,
        schedulers: AppSchedulers)
    : BaseMviPresenter<AllShopPromotionsScreen.View, AllShopPromotionsScreen.ViewState, ScreenEvent>(
        schedulers) {

    /**
     * Casts the contravariant projection to an invariant type so back() can be called; the generic
     * check is erased and not verified at runtime.
     */
    val appRouter = appRouter as Router<SwitipsRoute, RouteContext>

    /**
     * Each access builds a new, field-less ViewState.
     */
    override val initialState: AllShopPromotionsScreen.ViewState get() = AllShopPromotionsScreen.ViewState()

    /**
     * These when expressions have no else branch, so any new ScreenEvent subtype needs a branch
     * here and in reduce.
     */
    override fun commandReducer(
            previousState: AllShopPromotionsScreen.ViewState,
            newState: AllShopPromotionsScreen.ViewState,
            event: ScreenEvent): (() -> Any)? {

        // пока есть только одно событие - возврат назад,
        // для него отдаём команду роутера
        return when(event) {
            is BackStarted -> appRouter.back()
        }
    }

    override fun reduce(
            previousState: AllShopPromotionsScreen.ViewState,
            event: ScreenEvent): AllShopPromotionsScreen.ViewState {
        // при обработке event обновляет previousState,
        // если это необходимо
        return when(event) {
            is BackStarted -> previousState
        }
    }

    /**
     * Each navigation click from backIntent maps to a fresh BackStarted instance.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> =
            listOf(
                    intent(AllShopPromotionsScreen.View::backIntent)
                            .map { BackStarted() }
            )
}
