/*
 * Builds the Qiwi withdraw form around one phone field: it inflates the layout, attaches a phone
 * formatter and an error-clearing watcher, and exposes the field text as a single "qiwi" transfer
 * property. observeProperties emits fresh properties on every edit after the initial emission.
 * isValidTransferError maps server errors onto caption views below the field and tints the field
 * background with the accent colour. Both the captions and the tint are reset by the next edit.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.qiwi

import ru.ralvodex.base.ui.core.util.setTextAppearanceCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.withdraw_qiwi_view.view.*
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawForm
import ru.ralvodex.switips.ui.core.formatters.phone.PhoneNumberWatcher
import ru.ralvodex.switips.ui.core.formatters.phone.SimplePhoneNumber
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher

class QiwiLayout(context: Context) : FrameLayout(context), WithdrawForm {

  init {
    LayoutInflater.from(getContext()).inflate(R.layout.withdraw_qiwi_view, this)
    withdraw_qiwi_phone_number.addTextChangedListener(PhoneNumberWatcher(SimplePhoneNumber(context)))
    withdraw_qiwi_phone_number.addTextChangedListener(AfterTextWatcher {
      // Editing removes stale error captions and the tint, so errors last only until the user
      // changes the number.
      withdraw_qiwi_phone_number_error.removeAllViews()
      withdraw_qiwi_phone_number.tintBackground(false)
    })
  }

  override fun getProperties(): List<Transfer.Property> {
    // The text is sent as displayed, including any characters that the formatter inserted.
    return listOf(Transfer.Property(
            "qiwi", withdraw_qiwi_phone_number.text.toString()))
  }

  override fun observeProperties(): Observable<List<Transfer.Property>> {
    // skip the initial value emitted on subscription
    return withdraw_qiwi_phone_number.textChanges().skip(1).map { getProperties() }
  }

  override fun isValidTransferError(error: CalculateTransferError): Boolean {
    val errorMessages = arrayListOf<String>()
    error.errors.forEach { (key, value) ->
      if (key == "Fieldisempty") {
        // "Fieldisempty" counts for this form only when the phone field is empty. Messages under
        // "props_qiwi" always count.
        if (withdraw_qiwi_phone_number.text?.isEmpty() == true) {
          errorMessages.addAll(value)
        }
      }
      if (key == "props_qiwi") {
        errorMessages.addAll(value)
      }
    }
    val value = errorMessages.isNotEmpty()
    // Existing captions are cleared before new ones are added, so successive calls do not
    // accumulate duplicates.
    withdraw_qiwi_phone_number_error.removeAllViews()
    errorMessages.forEach { message ->
      val textView = AppCompatTextView(context).apply {
        text = message
      }
      textView.setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Caption_Error)
      withdraw_qiwi_phone_number_error.addView(textView)
    }
    // The field is tinted exactly when at least one message was collected. The same boolean is
    // returned to the caller.
    withdraw_qiwi_phone_number.tintBackground(value)
    return value
  }

  /**
   * Marks the field by tinting its background drawable with the theme's colorAccent. SRC_IN
   * replaces the drawable's colours with that colour and keeps its alpha. Passing false clears the
   * filter.
   */
  fun EditText.tintBackground(withError: Boolean) {
    if (withError) {
      background.setColorFilter(this@QiwiLayout.context.getColorFromAttribute(R.attr.colorAccent), PorterDuff.Mode.SRC_IN)
    } else {
      background.clearColorFilter()
    }
  }
}
