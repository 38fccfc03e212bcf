/*
 * Wraps each LceStateGeneric it receives in a WithdrawModelImpl.Result.TransferStateChange; cases
 * 0 and 1 build the result identically, and any other caseIndex throws KotlinNullPointerException.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl

class TransferStateChangeMapper(val caseIndex: Int) : Function1<LceStateGeneric, WithdrawModelImpl.Result.TransferStateChange> {
  override fun invoke(p1: LceStateGeneric): WithdrawModelImpl.Result.TransferStateChange {
    when (caseIndex) {
      0 -> 
        {
          val state = p1
          return (WithdrawModelImpl.Result.TransferStateChange(state = state))
        }
      1 -> 
        {
          val state = p1
          return (WithdrawModelImpl.Result.TransferStateChange(state = state))
        }
      else -> throw KotlinNullPointerException()
    }
  }

  companion object {
    @JvmField
    val firstInstance: TransferStateChangeMapper = TransferStateChangeMapper(0)

    @JvmField
    val secondInstance: TransferStateChangeMapper = TransferStateChangeMapper(1)
  }
}
