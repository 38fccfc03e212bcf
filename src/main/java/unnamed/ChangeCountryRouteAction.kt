/*
 * No-argument action for a ManualPurchaseRegisterPresenter, chosen by arity: 0 runs a wrapped
 * function, 1 goes back and then opens the purchase-country screen, and 2 turns manual mode off
 * and goes back. It always returns null, and any other arity throws NullPointerException.
 */
package unnamed

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.balance.purchase.register.manual.ManualPurchaseRegisterPresenter
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.ScopeNode

class ChangeCountryRouteAction(
        val arity: Int,
        val owner: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            0 -> (owner as Function0<*>).invoke()
            // back() and navigate() each return a function that is invoked at once, so going back
            // completes before the new route starts; the route context uses the parent scope's
            // name and a fade transition.
            1 -> ((owner as ManualPurchaseRegisterPresenter).router as ConductorAppRouter<SwitipsRoute>).back().invoke()
                    .also { (owner.router as ConductorAppRouter<SwitipsRoute>).navigate(SwitipsRoute.ChangePurchaseCountryScreen, RouteContext((owner.scope as ScopeNode).parentScope.name as String, RouterTransitionType.Fade)).invoke() }
            // The manual flag is cleared before going back.
            2 -> ((owner as ManualPurchaseRegisterPresenter).preferencesModel as AppPreferencesModelImpl).setManual(false).also { (owner.router as ConductorAppRouter<SwitipsRoute>).back().invoke() }
            else -> throw NullPointerException()
        }
        return null
    }
}
