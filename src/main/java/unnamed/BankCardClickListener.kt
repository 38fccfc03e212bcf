/*
 * Click listener for a BankCardLayout that picks its action by arity: 0 forwards the click to the
 * country-selection listener, and 1 shows the currency dialog.
 */
package unnamed

import android.view.View
import ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard.BankCardLayout

class BankCardClickListener(
        val arity: Int,
        val owner: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (arity) {
            // If the listener is null, nothing runs, not even the v!! check; otherwise a null view
            // throws.
            0 -> (owner as BankCardLayout).onClickSelectCountryListener?.onClick(v!!)
            1 -> (owner as BankCardLayout).currencyDialog?.show()
            else -> throw NullPointerException()
        }
        return
    }
}
