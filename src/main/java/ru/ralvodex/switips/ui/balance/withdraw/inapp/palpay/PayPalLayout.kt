/*
 * Builds a withdrawal form with three text fields (email, first and last name, SSN/ITIN). It turns
 * the fields into transfer properties and marks empty fields when a CalculateTransferError reports
 * them. The watchers set in init clear a field's messages and tint as soon as it is edited, so
 * marks from isValidTransferError last only until the next edit. getProperties reads the current
 * texts, and observeProperties emits them again after each change. Every child lookup goes through
 * findChildById, which caches views by id.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.palpay

import android.content.Context
import android.graphics.PorterDuff
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Observable
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawForm
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher

class PayPalLayout(context: Context) : FrameLayout(context), WithdrawForm {

    /**
     * Created on the first lookup; later lookups of the same id skip the view-tree search.
     */
    private var viewCache: SparseArray<View>? = null

    init {
        // Must run first, because the watchers below and every findChildById call need these
        // children, and findChildById throws on a missing id.
        LayoutInflater.from(context).inflate(R.layout.withdraw_paypal_view, this)
        (findChildById(R.id.withdraw_paypal_email) as TextInputEditText).addTextChangedListener(AfterTextWatcher {
            (findChildById(R.id.withdraw_paypal_email_error) as LinearLayout).removeAllViews()
            // Typing in the field drops its error messages and tint, so an error shown here clears
            // on the next edit.
            setHighlighted(findChildById(R.id.withdraw_paypal_email) as TextInputEditText, false)
        })

        (findChildById(R.id.withdraw_paypal_name_first_last) as TextInputEditText).addTextChangedListener(AfterTextWatcher {
            (findChildById(R.id.withdraw_paypal_name_first_last_error) as LinearLayout).removeAllViews()
            setHighlighted(findChildById(R.id.withdraw_paypal_name_first_last) as TextInputEditText, false)
        })

        (findChildById(R.id.withdraw_paypal_ssn_itin) as TextInputEditText).addTextChangedListener(AfterTextWatcher {
            (findChildById(R.id.withdraw_paypal_ssn_itin_error) as LinearLayout).removeAllViews()
            setHighlighted(findChildById(R.id.withdraw_paypal_ssn_itin) as TextInputEditText, false)
        })

    }

    fun addErrorMessages(layout: LinearLayout, errors: List<String>) {
        // Clearing first means a repeated error replaces the old messages instead of stacking
        // them; an empty list just leaves the area blank.
        layout.removeAllViews()
        errors.forEach { addErrorMessage(layout, it) }
    }

    fun addErrorMessage(layout: LinearLayout, error: String) {
        // Each message gets its own caption-styled text view, appended in list order.
        val textView = AppCompatTextView(context, null)
        textView.text = error
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppTheme_Caption_Error)
        layout.addView(textView)
    }

    fun setHighlighted(input: EditText, highlighted: Boolean) {
        if (highlighted) {
            // SRC_IN keeps the background's shape and alpha but replaces its color with the theme
            // accent.
            input.background.setColorFilter(context.getColorFromAttribute(R.attr.colorAccent), PorterDuff.Mode.SRC_IN)
        } else {
            input.background.clearColorFilter()
        }
    }

    override fun getProperties(): List<Transfer.Property> {
        // Values are the raw field texts, not trimmed, so an empty field yields an empty string
        // rather than being left out.
        val holder = Transfer.Property("holder", (findChildById(R.id.withdraw_paypal_name_first_last) as TextInputEditText).text.toString())
        val payPalId = Transfer.Property("PayPalID", (findChildById(R.id.withdraw_paypal_email) as TextInputEditText).text.toString())
        val ssn = Transfer.Property("ssn", (findChildById(R.id.withdraw_paypal_ssn_itin) as TextInputEditText).text.toString())

        // Order is fixed: holder, PayPalID, ssn.
        return listOf(holder, payPalId, ssn)
    }

    override fun observeProperties(): Observable<List<Transfer.Property>> {
        // Emits the current values on subscribe and again after each edit of any field.
        return Observable.create<List<Transfer.Property>> { emitter ->
            val inputs = listOf(R.id.withdraw_paypal_email, R.id.withdraw_paypal_name_first_last, R.id.withdraw_paypal_ssn_itin)
                    .map { findChildById(it) as TextInputEditText }
            // One watcher serves all three fields; any change emits the full fresh list, not just
            // the edited field.
            val watcher = AfterTextWatcher { emitter.onNext(getProperties()) }
            inputs.forEach { it.addTextChangedListener(watcher) }
            // Removing the watchers on dispose stops a finished subscription from emitting or
            // holding the emitter.
            emitter.setCancellable { inputs.forEach { it.removeTextChangedListener(watcher) } }
            emitter.onNext(getProperties())
        }
    }

    override fun isValidTransferError(error: CalculateTransferError): Boolean {
        // Only the "Fieldisempty" key is handled. Its full message list replaces the messages
        // shown under each empty field.
        return listOfNotNull(
                error.errors["Fieldisempty"]?.let { messages ->
                    if ((findChildById(R.id.withdraw_paypal_email) as TextInputEditText).text.isNullOrEmpty()) {
                        // Example: with errors["Fieldisempty"] = ["Required"] and email and ssn
                        // empty, both get "Required" and a tint, the name field is untouched, and
                        // the result is true.
                        addErrorMessages(findChildById(R.id.withdraw_paypal_email_error) as LinearLayout, messages)
                        setHighlighted(findChildById(R.id.withdraw_paypal_email) as TextInputEditText, true)
                    }

                    if ((findChildById(R.id.withdraw_paypal_name_first_last) as TextInputEditText).text.isNullOrEmpty()) {
                        addErrorMessages(findChildById(R.id.withdraw_paypal_name_first_last_error) as LinearLayout, messages)
                        setHighlighted(findChildById(R.id.withdraw_paypal_name_first_last) as TextInputEditText, true)
                    }

                    if ((findChildById(R.id.withdraw_paypal_ssn_itin) as TextInputEditText).text.isNullOrEmpty()) {
                        addErrorMessages(findChildById(R.id.withdraw_paypal_ssn_itin_error) as LinearLayout, messages)
                        setHighlighted(findChildById(R.id.withdraw_paypal_ssn_itin) as TextInputEditText, true)
                    }
                    // True only if some field here is empty and shows the messages. Without
                    // the key the result is false.
                    listOf(R.id.withdraw_paypal_email, R.id.withdraw_paypal_name_first_last, R.id.withdraw_paypal_ssn_itin)
                            .any { (findChildById(it) as TextInputEditText).text.isNullOrEmpty() }
                }
        ).any { it }
    }

    // Looks up child views by id and caches them
    private fun findChildById(id: Int): View = viewCache?.get(id) ?: findViewById<View>(id)!!.also { (viewCache ?: SparseArray<View>().also { viewCache = it }).put(id, it) }

}
