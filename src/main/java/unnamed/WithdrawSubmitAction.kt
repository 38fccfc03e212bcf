/*
 * Callable action that builds a Transfer from the withdraw screen state and an event, then hands
 * it to the presenter's withdraw model. Id 0 calculates a transfer for a changed value and id 1
 * starts it with the entered pass. Both require a withdraw type with a raw value, and both cast
 * the model to WithdrawModelImpl.
 */
package unnamed

import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.ui.balance.withdraw.inapp.ScreenEvent
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawPresenter
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawScreen
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawStarted
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawValueChanged

class WithdrawSubmitAction(
        private val id: Int,
        private val presenter: WithdrawPresenter,
        private val state: WithdrawScreen.ViewState,
        private val event: ScreenEvent) : () -> Unit {

    override fun invoke() {
        when(id) {
            0 -> {
                val state = this.state
                val event = this.event as WithdrawValueChanged
                val presenter = this.presenter
                // A missing type and a missing raw value throw the same message, so the message
                // alone does not tell which was absent.
                val withdrawType = state.withdrawType
                    ?: throw IllegalArgumentException("method is null")

                val method = withdrawType.rawValue
                    ?: throw IllegalArgumentException("method is null")

                // The calculation needs the variant that matches the selected type; with no match
                // the action throws instead of calculating.
                val withdrawVariantInfo = state.withdrawVariants
                    .find { it.withdrawType == withdrawType }
                    ?: throw IllegalArgumentException("withdrawVariantInfo is null")


                val properties = event.properties
                // If the event has no properties, construction returns silently after the checks
                // above, so nothing is calculated and no error is raised.
                val transfer = Transfer(
                    amount = event.amount,
                    type = method,
                    properties = properties ?: return,
                    currency = presenter.currency
                )
                (presenter.withdrawModel as WithdrawModelImpl)
                    .calculateTransfer(transfer, withdrawVariantInfo)
            }
            1 -> {
                val state = this.state
                val event = this.event as WithdrawStarted
                val presenter = this.presenter
                val withdrawType = state.withdrawType
                    ?: throw IllegalArgumentException("method is null")

                val method = withdrawType.rawValue
                    ?: throw IllegalArgumentException("method is null")

                // Unlike id 0, no variant lookup happens and the event's properties are passed on
                // as they are.
                val transfer = Transfer(
                    amount = event.amount,
                    type = method,
                    properties = event.properties,
                    currency = presenter.currency
                )
                (presenter.withdrawModel as WithdrawModelImpl)
                    .startTransfer(transfer, event.pass)
            }
            else -> throw NullPointerException()
        }
    }
}
