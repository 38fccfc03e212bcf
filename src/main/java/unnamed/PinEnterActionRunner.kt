/*
 * Runs one PIN-entry action by index: indexes 0, 1, 2, 4 and 5 run the held object as a
 * no-argument function, while index 3 treats it as the PIN presenter and may push the start route.
 */
package unnamed

import kotlin.jvm.functions.Function0

import pin.enter.PinEnterPresenter

import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class PinEnterActionRunner(
    private val caseIndex: Int,
    private val presenter: Any
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (this.caseIndex) {
            0, 1, 2, 4, 5 -> (this.presenter as Function0<*>).invoke()
            3 -> {
                val presenter = this.presenter as PinEnterPresenter
                // The start route is pushed only outside demo mode; in demo mode index 3 does
                // nothing.
                if ((presenter.appPreferencesModel as AppPreferencesModelImpl).isDemo.not()) {
                    // push yields a function; the trailing call performs the navigation, using the
                    // presenter's CommandReducer.
                    presenter.router.push(
                        SwitipsRoute.startRoute(),
                        reducer = PinEnterPresenter.CommandReducer
                    )()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
