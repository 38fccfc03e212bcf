/*
 * Runs one main-screen action chosen by index, reading the stored event differently per case:
 * index 0 casts it to a QR scan result and applies its code, and index 1 casts it to the screen's
 * view state. The event's type must match the index, or the cast throws ClassCastException.
 */
package unnamed

import kotlin.jvm.functions.Function0

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.main.MainModelImpl
import ru.ralvodex.switips.ui.main.MainPresenter
import ru.ralvodex.switips.ui.main.MainScreen
import ru.ralvodex.switips.ui.main.QrCodeScanSuccess
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.ScopeNode

class MainScreenActionRunner(
    private val caseIndex: Int,
    private val presenter: MainPresenter,
    private val event: Any
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (this.caseIndex) {
            // The second argument passed to applyQrCode is always null here.
            0 -> (presenter.mainModel as MainModelImpl).applyQrCode((event as QrCodeScanSuccess).code, null)
            1 -> {
                // Navigation happens only when the purchase country is not yet remembered;
                // otherwise index 1 does nothing.
                if (!(event as MainScreen.ViewState).isPurchaseCountryRemembered) {
                    (presenter.router as ConductorAppRouter).navigate(
                        SwitipsRoute.SelectPurchaseCountryScreen,
                        RouteContext(
                            (presenter.scope as ScopeNode).c as String,
                            RouterTransitionType.Fade
                        )
                    )()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
