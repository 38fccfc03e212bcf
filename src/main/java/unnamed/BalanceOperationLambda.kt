/*
 * Runs one of seven no-argument actions, chosen by kind. Kinds 1, 5 and 6 treat the target as a
 * function and invoke it. Kinds 0, 2, 3 and 4 treat the target as a balance presenter and call its
 * balance or withdraw model. Each known kind returns null, and any other kind throws
 * NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl
import ru.ralvodex.switips.ui.balance.balance.BalancePresenter

class BalanceOperationLambda(val kind: Int, val target: Any) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            ((target as BalancePresenter).balanceModel as BalanceModelImpl).clearQrCodeState()
            null
        }
        1 -> {
            (target as Function0<*>).invoke()
            null
        }
        2 -> {
            ((target as BalancePresenter).balanceModel as BalanceModelImpl).refreshAll(false)
            null
        }
        3 -> {
            ((target as BalancePresenter).withdrawModel as WithdrawModelImpl).checkWithdrawAvailable()
            null
        }
        4 -> {
            ((target as BalancePresenter).balanceModel as BalanceModelImpl).clearQrReportState()
            null
        }
        5 -> {
            (target as Function0<*>).invoke()
            null
        }
        6 -> {
            (target as Function0<*>).invoke()
            null
        }
        else -> throw NullPointerException()
    }
}
