/*
 * Clears the validation error shown for one bank card field, chosen by kind: 0 is the card number,
 * 1 the holder and 2 the expiry. The edited text is never read, so only kind decides what is
 * reset. In each case the field's error container loses all its child views and the input is
 * un-highlighted. The result is always Unit, and an unknown kind throws NullPointerException.
 */
package unnamed

import android.text.Editable
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard.BankCardLayout

class BankCardErrorClearer(val kind: Int, val layout: Any) : Function1<Editable?, Any?> {
    override fun invoke(text: Editable?): Any? {
        when (this.kind) {
            0 -> {
                val error = (layout as BankCardLayout)
                    .findViewById<LinearLayout>(R.id.withdraw_bank_card_card_number_error)
                // The error views are removed before the highlight is turned off, so both the
                // message and the field styling return to their neutral state together.
                error.removeAllViews()
                layout.setFieldHighlighted(
                    layout.findViewById<TextInputEditText>(R.id.withdraw_bank_card_card_number), false
                )
            }
            1 -> {
                val error = (layout as BankCardLayout)
                    .findViewById<LinearLayout>(R.id.withdraw_bank_card_card_holder_error)
                error.removeAllViews()
                layout.setFieldHighlighted(
                    layout.findViewById<TextInputEditText>(R.id.withdraw_bank_card_card_holder), false
                )
            }
            2 -> {
                val error = (layout as BankCardLayout)
                    .findViewById<LinearLayout>(R.id.withdraw_bank_card_card_expiry_error)
                error.removeAllViews()
                layout.setFieldHighlighted(
                    layout.findViewById<TextInputEditText>(R.id.withdraw_bank_card_card_expiry), false
                )
            }
            else -> throw NullPointerException()
        }
        return Unit
    }
}
