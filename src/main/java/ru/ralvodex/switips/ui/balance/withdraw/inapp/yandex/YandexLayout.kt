/*
 * Withdrawal form with one wallet-number field, inflated from withdraw_yandex_view. getProperties
 * reads that field into a single property keyed "yandex", and observeProperties emits a fresh list
 * on each later edit. isValidTransferError picks the messages concerning this field out of a
 * CalculateTransferError, shows them under the field and tints the field. Any edit clears the
 * shown messages through the text listener set up in init.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.yandex

import ru.ralvodex.base.ui.core.util.setTextAppearanceCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.graphics.PorterDuff
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawForm
import ru.ralvodex.switips.ui.core.mappers.updateEditTextError
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher

internal class YandexLayout
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WithdrawForm {

  init {
    LayoutInflater.from(context).inflate(R.layout.withdraw_yandex_view, this)

    val editTextYandexNumber = findViewById<TextInputEditText>(R.id.withdraw_yandex_cash_number)
    // LengthFilter caps input at 15 characters and truncates longer pasted text.
    editTextYandexNumber.filters = arrayOf(InputFilter.LengthFilter(15))

    // Clearing on every edit stops messages from an earlier check from outliving the text they
    // described.
    findViewById<TextInputEditText>(R.id.withdraw_yandex_cash_number)!!.addTextChangedListener(
      AfterTextWatcher {
        findViewById<LinearLayout>(R.id.withdraw_yandex_cash_number_error)!!.removeAllViews()
        editTextYandexNumber.updateEditTextError(false)
      }
    )
  }

  // Reads the view on every call, so the value is always the current text, and an empty field
  // gives an empty string.
  override fun getProperties(): List<Transfer.Property> {
    return listOf(
      Transfer.Property(
        "yandex",
        findViewById<TextInputEditText>(R.id.withdraw_yandex_cash_number)
          .text.toString()
      )
    )
  }

  override fun observeProperties(): Observable<List<Transfer.Property>> {
    // skip(1) drops the value textChanges emits on subscription, so only real edits produce a new
    // list.
    return findViewById<TextInputEditText>(R.id.withdraw_yandex_cash_number)
      .textChanges().skip(1).map { getProperties() }
  }

  // Returns true when at least one message applies to this field. Keys other than the two below
  // are ignored, so an error that concerns only another field leaves this form untinted and
  // returns false.
  override fun isValidTransferError(error: CalculateTransferError): Boolean {
    val errorMessages = mutableListOf<String>()
    error.errors.forEach { errorEntry ->
      // The empty-field error only applies while the number is actually empty
      if (errorEntry.key == "Fieldisempty" &&
        findViewById<TextInputEditText>(R.id.withdraw_yandex_cash_number)!!.text?.length == 0) {
        errorMessages.addAll(errorEntry.value)
      }
      if (errorEntry.key == "props_yandex") {
        errorMessages.addAll(errorEntry.value)
      }
    }
    val isError = errorMessages.isNotEmpty()
    // The container is emptied here before the messages are added, and by the text listener set
    // up in init.
    findViewById<LinearLayout>(R.id.withdraw_yandex_cash_number_error)!!.removeAllViews()
    // One caption-styled TextView per message, kept in the order the entries and their lists were
    // iterated.
    errorMessages.forEach { message ->
      val textView = AppCompatTextView(context)
      textView.text = message
      textView.setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Caption_Error)

      findViewById<LinearLayout>(R.id.withdraw_yandex_cash_number_error)!!.addView(textView)
    }

    val textInputEditText = findViewById<TextInputEditText>(R.id.withdraw_yandex_cash_number)
    // Tint with the theme's colorAccent while errors are shown; otherwise remove any tint left by
    // an earlier call.
    if (isError) {
      textInputEditText.background.setColorFilter(context.getColorFromAttribute(R.attr.colorAccent),
        PorterDuff.Mode.SRC_IN)
    } else {
      textInputEditText.background.clearColorFilter()
    }
    return isError
  }
}
