/*
 * Runs a deferred withdraw-screen action chosen by caseIndex. Cases 0, 1 and 5 simply invoke
 * target as a Function0. Cases 2 to 4 cast target to a WithdrawPresenter and either schedule a
 * request on its withdraw model (update commissions or clear the transfer result) or, in case 3,
 * refresh all balances and replace the current route with the success-transfer screen. Every case
 * returns null, and other indices throw KotlinNullPointerException.
 */
package unnamed

import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawPresenter
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class WithdrawCallbackDispatcher(val caseIndex: Int, val target: Any) : Function0<Any?> {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      1 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      2 -> 
        {
          val presenter = target as WithdrawPresenter
          (presenter.withdrawModel as WithdrawModelImpl).schedule(WithdrawModelImpl.Request.UpdateCommissions())
          return null
        }
      3 -> 
        {
          val presenter = target as WithdrawPresenter
          (presenter.balanceModel as BalanceModelImpl).refreshAll(false)
          // Balances are refreshed before navigating; the trailing invoke() runs the function that
          // pushReplacement returns.
          presenter.router.pushReplacement(SwitipsRoute.SuccessTransferScreen).invoke()
          return null
        }
      4 -> 
        {
          val presenter = target as WithdrawPresenter
          (presenter.withdrawModel as WithdrawModelImpl).schedule(WithdrawModelImpl.Request.ClearTransferResult())
          return null
        }
      5 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      else -> throw KotlinNullPointerException()
    }
  }
}
