/*
 * Runs one no-argument action chosen by kind. Kinds 0, 1 and 4 act on an AcceptSearchPresenter
 * held in target, kinds 2, 3, 5 and 6 run target as a function, and any other kind throws
 * NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.accept.AcceptSearchModelImpl
import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpenerImpl
import ru.ralvodex.switips.ui.accept.search.AcceptSearchPresenter

class AcceptSearchAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> ((this.target as AcceptSearchPresenter).purchaseScanOpener as PurchaseScanOpenerImpl).openMainScreen()
            1 -> {
                val target2 = target as AcceptSearchPresenter
                // Stores a copy of purchase with code set to null; the other fields are carried
                // over by copy.
                target2.purchase = target2.purchase.copy(code = null)
            }
            2, 3, 5, 6 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            4 -> {
                val target2 = target as AcceptSearchPresenter
                (target2.model as AcceptSearchModelImpl).registerManually(target2.purchase.copy(isManual = true))
            }
            else -> throw NullPointerException()
        }
    }
}
