/*
 * Kinds 1 and 2 make the CategoryPaymentsPresenter in target refresh payments through its
 * PaymentsModelImpl. Kinds 0, 3, 4 and 5 run target as a function, and other kinds throw
 * NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.payments.PaymentsModelImpl
import ru.ralvodex.switips.ui.payments.category.CategoryPaymentsPresenter

class PaymentsRefreshAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 3, 4, 5 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            1, 2 -> ((this.target as CategoryPaymentsPresenter).paymentsModel as PaymentsModelImpl).refreshPayments()
            else -> throw NullPointerException()
        }
    }
}
