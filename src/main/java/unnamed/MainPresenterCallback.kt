/*
 * Acts as a zero-argument callback whose behaviour depends on caseIndex. Most indices treat target
 * as a Function0 and simply run it, while cases 2, 9 and 12 treat target as a MainPresenter and
 * act on its main model. Case 2 refreshes promotions with false, case 9 clears the QR code state,
 * and case 12 clears the QR report state of the balance model nested in the main model. Every case
 * returns null, and indices outside 0 to 14 throw KotlinNullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.main.MainModelImpl
import ru.ralvodex.switips.ui.main.MainPresenter

/**
 * The caller must pair each index with the matching kind of target; a wrong pairing fails with
 * ClassCastException only at invoke time.
 */
class MainPresenterCallback(val caseIndex: Int, val target: Any) : Function0<Any?> {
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
          val presenter = target as MainPresenter
          (presenter.mainModel as MainModelImpl).refreshPromotions(false)
          return null
        }
      3 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      4 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      5 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      6 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      7 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      8 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      9 -> 
        {
          val presenter = target as MainPresenter
          (presenter.mainModel as MainModelImpl).clearQrCodeState()
          return null
        }
      10 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      11 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      12 -> 
        {
          // Reaches the balance model through the main model, casting both to their implementation
          // classes.
          val presenter = target as MainPresenter
          ((presenter.mainModel as MainModelImpl).balanceModel as BalanceModelImpl).clearQrReportState()
          return null
        }
      13 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      14 -> 
        {
          val callback = target as Function0<Unit>
          callback.invoke()
          return null
        }
      else -> throw KotlinNullPointerException()
    }
  }
}
