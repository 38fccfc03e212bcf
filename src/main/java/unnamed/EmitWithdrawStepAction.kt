/*
 * Callable action that pushes a numbered pair with Unit into the withdraw controller's event
 * relay, choosing the number by id.
 */
package unnamed

import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawController

class EmitWithdrawStepAction(
        private val id: Int,
        private val controller: WithdrawController
) : () -> Unit {

    override fun invoke() {
        // Id 0 emits 3 and id 1 emits 1; any other id throws.
        when(id) {
            0 -> controller.eventRelay.accept(3 to Unit)
            1 -> controller.eventRelay.accept(1 to Unit)
            else -> throw NullPointerException()
        }
    }

}
