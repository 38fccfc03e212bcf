/*
 * Sends a fixed event code to the controller's events relay: index 1 sends code 1, index 0 sends
 * code 4, and any other index throws NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function0

import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawController

class WithdrawPaymentRequester(
    private val caseIndex: Int,
    private val controller: WithdrawController
) : Function0<Unit> {
    override fun invoke(): Unit {
        // The relay receives a numeric event code paired with Unit
        return when (this.caseIndex) {
            1 -> this.controller.eventsRelay.accept(1 to Unit)
            0 -> this.controller.eventsRelay.accept(4 to Unit)
            else -> throw NullPointerException()
        }
    }
}
