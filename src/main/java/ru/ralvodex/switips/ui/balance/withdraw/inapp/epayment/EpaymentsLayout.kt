/*
 * Builds the ePayments withdraw form around one number field: it inflates the layout, formats
 * input with a mask as the user types, and reports the field as a single "ePayment" transfer
 * property. observeProperties recomputes getProperties on each edit. isValidTransferError turns
 * server error keys into caption views under the field and marks the field. The next edit clears
 * those messages and the mark, so errors stay visible only until the user changes the value.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.epayment

import ru.ralvodex.base.ui.core.util.setTextAppearanceCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.jakewharton.rxbinding3.widget.textChanges
import kotlinx.android.synthetic.main.withdraw_e_payments_view.view.*
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawForm
import ru.ralvodex.switips.ui.core.formatters.phone.PhoneNumberWatcher
import ru.ralvodex.switips.ui.core.formatters.phone.SimplePhoneNumber
import ru.ralvodex.switips.ui.core.mappers.updateEditTextError
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher

/**
 * UI component for filling transfer properties for the ePayments withdraw method
 */
class EpaymentsLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WithdrawForm {

  init {
    LayoutInflater.from(context).inflate(R.layout.withdraw_e_payments_view, this)
    // The mask formatter is attached before the error-clearing watcher, so it runs first on each
    // change.
    withdraw_e_payment_cash_number.addTextChangedListener(
        PhoneNumberWatcher(SimplePhoneNumber(listOf(SimplePhoneNumber.Mask.PHONE("###-########"))))
    )
    withdraw_e_payment_cash_number.addTextChangedListener(AfterTextWatcher {
      // Any edit drops the server errors shown below the field, since they describe the value that
      // was already submitted.
      withdraw_e_payment_cash_number_error.removeAllViews()
      withdraw_e_payment_cash_number.updateEditTextError(false)
    })
  }

  /**
   * Only digits are sent, so the separator from the mask never reaches the transfer; for example
   * "123-45678901" becomes "12345678901".
   */
  override fun getProperties() = listOf(Transfer.Property("ePayment", withdraw_e_payment_cash_number.text?.filter { it.isDigit() }.toString()))

  // skip the initial value emitted on subscription
  override fun observeProperties() = withdraw_e_payment_cash_number.textChanges().skip(1).map { getProperties() }

  override fun isValidTransferError(error: CalculateTransferError): Boolean {
    val errorMessages = arrayListOf<String>()
    error.errors.forEach { (key, value) ->
      if (key == "Fieldisempty") {
        if (withdraw_e_payment_cash_number.text?.isEmpty() == true) {
          errorMessages.addAll(value)
        }
      }
      // Errors under this key always belong to this field, whatever it contains.
      if (key == "props_epayments") {
        errorMessages.addAll(value)
      }
    }
    // The result is true when at least one message applies. The old captions are removed before
    // new ones are added, so repeated calls do not stack messages.
    val value = errorMessages.isNotEmpty()
    withdraw_e_payment_cash_number_error.removeAllViews()
    errorMessages.forEach { message ->
      val textView = AppCompatTextView(context).apply {
        text = message
      }
      textView.setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Caption_Error)
      withdraw_e_payment_cash_number_error.addView(textView)
    }
    withdraw_e_payment_cash_number.updateEditTextError(value)
    return value
  }
}
