/*
 * Callable action whose id either edits the presenter's purchase, forwards to a plain callback, or
 * opens the main screen through the scan opener. Ids 1, 2, 4 and 5 only invoke the callback. A
 * target of the wrong type fails with ClassCastException.
 */
package unnamed

import ru.ralvodex.switips.domain.accept.AcceptSearchModelImpl
import ru.ralvodex.switips.ui.accept.inmap.OpenInMapPresenter
import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpenerImpl

/**
 * [target] is the presenter for ids 0, 3 and 6, and a callback for the other ids.
 */
class OpenInMapAction(
        private val id: Int,
        private val target: Any
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when(id) {
            0 -> {
                val presenter = target as OpenInMapPresenter
                // Replacing purchase with a copy clears only the address and keeps every other
                // field.
                presenter.purchase = presenter.purchase.copy(address = null)
            }
            1 -> {
                (target as () -> Unit)()
            }
            2 -> {
                (target as () -> Unit)()
            }
            3 -> {
                val presenter = target as OpenInMapPresenter
                // The manual flag is set on purchase first, so registerManually receives the
                // updated copy rather than the old one.
                presenter.purchase = presenter.purchase.copy(manual = true)
                (presenter.acceptSearchModel as AcceptSearchModelImpl).registerManually(presenter.purchase)
            }
            4 ->{
                (target as () -> Unit)()
            }
            5 -> {
                (target as () -> Unit)()
            }
            6 -> {
                ((target as OpenInMapPresenter).purchaseScanOpener as PurchaseScanOpenerImpl).openMainScreen()
            }
            else -> throw NullPointerException()
        }
    }

}
