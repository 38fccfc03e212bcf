/*
 * Builds the bank-card withdrawal form: it inflates the card view, formats and filters the number,
 * holder and expiry fields, and turns them into transfer properties. Server errors from
 * isValidTransferError and local checks in validate both add caption views into each field's error
 * container, and typing in a field clears that field's errors again. observeProperties re-reads
 * all properties each time a currency is picked in the dialog, so initCurrencyDialog must run
 * before it is subscribed. Country clicks are passed to the listener set with
 * setOnClickSelectCountry, and showCountry stores the country that getProperties later adds.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard

import ru.ralvodex.base.ui.core.util.setTextAppearanceCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.graphics.PorterDuff
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.withdraw_bank_card_view.view.*
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawForm
import ru.ralvodex.switips.ui.core.formatters.card.CardExpireWatcher
import ru.ralvodex.switips.ui.core.formatters.card.CardNumberWatcher
import ru.ralvodex.switips.ui.core.inputfilter.card.CardExpireFilter
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity

class BankCardLayout(context: Context) : FrameLayout(context), WithdrawForm, OnClickSelectCountry {
    /**
     * Maps each error attribute to whether it was shown on a field, and the result is true if at
     * least one was. Every entry is mapped before any runs, so all matching errors are displayed,
     * not just the first.
     */
    override fun isValidTransferError(error: CalculateTransferError) = error.errors
        .map { (attribute, descriptions) ->
            when (attribute) {
                "props_card" -> {
                    addErrorViews(withdraw_bank_card_card_number_error, descriptions)
                    withdraw_bank_card_card_number.setFieldHighlighted(true)

                    true
                }
                "props_date" -> {
                    addErrorViews(withdraw_bank_card_card_expiry_error, descriptions)
                    withdraw_bank_card_card_expiry.setFieldHighlighted(true)

                    true
                }
                "props_name" -> {
                    addErrorViews(withdraw_bank_card_card_holder_error, descriptions)
                    withdraw_bank_card_card_holder.setFieldHighlighted(true)
                    true
                }
                // Generic "empty field" error: mark every field that is still empty
                "Fieldisempty" -> {
                    // The same descriptions go under each field that is still empty. If none is
                    // empty, nothing is shown and it is not handled here.
                    if (withdraw_bank_card_card_number.text.isNullOrEmpty()) {
                        addErrorViews(withdraw_bank_card_card_number_error, descriptions)
                        withdraw_bank_card_card_number.setFieldHighlighted(true)
                    }
                    if (withdraw_bank_card_card_expiry.text.isNullOrEmpty()) {
                        addErrorViews(withdraw_bank_card_card_expiry_error, descriptions)
                        withdraw_bank_card_card_expiry.setFieldHighlighted(true)
                    }
                    if (withdraw_bank_card_card_holder.text.isNullOrEmpty()) {
                        addErrorViews(withdraw_bank_card_card_holder_error, descriptions)
                        withdraw_bank_card_card_holder.setFieldHighlighted(true)
                    }
                    // Counts as handled only if at least one field is still empty, so with all
                    // three fields filled this entry yields false.
                    withdraw_bank_card_card_number.text.isNullOrEmpty() || withdraw_bank_card_card_expiry.text.isNullOrEmpty() ||
                        withdraw_bank_card_card_holder.text.isNullOrEmpty()
                }
                else -> false
            }
        }
        .any { it }

    override fun observeProperties(): Observable<List<Transfer.Property>> {
        // The relay is seeded with the default currency. With no dialog the stream is empty and
        // never emits.
        val putCurrency = currencyDialog?.currencyRelay
            ?.startWith(DEFAULT_CURRENCY)
            ?: Observable.empty()

        return Observable
            .merge(Observable.empty(), putCurrency.doOnNext { withdraw_bank_card_card_currency.text = it }.skip(1))
            .map { getProperties() }
    }

    init {
        // Inflation must happen first, because the synthetic view references below resolve against
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.withdraw_bank_card_view, this)

        withdraw_bank_card_card_number.addTextChangedListener(CardNumberWatcher())
        // Each field also gets a watcher that drops its error captions and tint as soon as its
        // text changes.
        withdraw_bank_card_card_number.addTextChangedListener(
            AfterTextWatcher {
                withdraw_bank_card_card_number_error.removeAllViews()
                withdraw_bank_card_card_number.setFieldHighlighted(false)
            }
        )
        withdraw_bank_card_country_choice.setOnClickListener { onClick(it) }
        with(withdraw_bank_card_card_holder) {
            // The holder name is forced to upper case and cut at MAX_HOLDER_NAME_LENGTH
            // characters.
            filters = arrayOf(
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(MAX_HOLDER_NAME_LENGTH)
            )
        }
        withdraw_bank_card_card_holder.addTextChangedListener(
            AfterTextWatcher {
                withdraw_bank_card_card_holder_error.removeAllViews()
                withdraw_bank_card_card_holder.setFieldHighlighted(false)
            }
        )
        with(withdraw_bank_card_card_expiry) {
            filters = arrayOf(CardExpireFilter())
        }
        withdraw_bank_card_card_expiry.addTextChangedListener(CardExpireWatcher())
        withdraw_bank_card_card_expiry.addTextChangedListener(
            AfterTextWatcher {
                withdraw_bank_card_card_expiry_error.removeAllViews()
                withdraw_bank_card_card_expiry.setFieldHighlighted(false)
            }
        )

        // Does nothing until initCurrencyDialog has created the dialog.
        withdraw_bank_card_card_currency_layout.setOnClickListener { currencyDialog?.show() }
    }

    fun clearErrors() {
        withdraw_bank_card_card_number_error.removeAllViews()
        withdraw_bank_card_card_number.setFieldHighlighted(false)

        withdraw_bank_card_card_holder_error.removeAllViews()
        withdraw_bank_card_card_holder.setFieldHighlighted(false)

        withdraw_bank_card_card_expiry_error.removeAllViews()
        withdraw_bank_card_card_expiry.setFieldHighlighted(false)
    }

    /**
     * Checks only for empty fields and returns true when at least one is empty, adding a
     * required-field caption under each one. Unlike the server-error path, it does not tint the
     * fields.
     */
    fun validate(): Boolean {
        clearErrors()

        var isHasError = false

        // A null text does not count as empty here.
        if (withdraw_bank_card_card_number.text?.isEmpty() == true) {
            addErrorView(
                withdraw_bank_card_card_number_error,
                resources.getString(R.string.required_field)
            )
            isHasError = true
        }

        if (withdraw_bank_card_card_holder.text?.isEmpty() == true) {
            addErrorView(
                withdraw_bank_card_card_holder_error,
                resources.getString(R.string.required_field)
            )
            isHasError = true
        }

        if (withdraw_bank_card_card_expiry.text?.isEmpty() == true) {
            addErrorView(
                withdraw_bank_card_card_expiry_error,
                resources.getString(R.string.required_field)
            )
            isHasError = true
        }

        return isHasError
    }

    override fun getProperties(): List<Transfer.Property> {
        val (month, year) = expire
        // Spaces in the card number become dashes, so "1234 5678" gives "1234-5678". The holder
        // name is trimmed and runs of whitespace collapse to one space.
        val properties = mutableListOf(
            Transfer.Property(
                "card",
                withdraw_bank_card_card_number.text.toString().replace(' ', '-')
            ),
            Transfer.Property("holder", withdraw_bank_card_card_holder.text.toString().trim().replace(Regex("\\s++"), " ")),
            Transfer.Property("month", month),
            Transfer.Property("year", year),
            Transfer.Property("currency", currencyDialog?.selectedCurrency() ?: DEFAULT_CURRENCY)
        )
        // The country entry is added only after a country with a code has been shown.
        if (country?.code != null) {
            properties.add(Transfer.Property("country", country?.code!!))
        }
        return properties.toList()
    }

    // Expiry is typed as MM/YY; anything else yields empty month and year
    private val expire: Expire
        get() = withdraw_bank_card_card_expiry.text.toString()
            .filterNot { it == '/' }
            .let {
                // The slash is removed first, so "12/34" becomes "1234" and splits into month "12"
                // and year "34". Three or five digits give empty values.
                if (it.length == 4) {
                    Expire(it.substring(0, 2), it.substring(2, 4))
                } else {
                    Expire("", "")
                }
            }

    data class Expire(val month: String, val year: String)

    var country: Country? = null
    var currencyDialog: SelectCardCurrencyDialog? = null
    /**
     * Takes the layout resource from the activity. Must be called before observeProperties is
     * subscribed and before the currency field is tapped.
     */
    fun initCurrencyDialog(configChangesActivity: ConfigChangesActivity) {
        currencyDialog = SelectCardCurrencyDialog(context, configChangesActivity.getLayoutResId())
    }

    var onClickSelectCountryListener: OnClickSelectCountry? = null
    fun setOnClickSelectCountry(onClickSelectCountry: OnClickSelectCountry) {
        onClickSelectCountryListener = onClickSelectCountry
    }

    /**
     * Forwards the country-choice click, and ignores it if no listener has been set.
     */
    override fun onClick(view: View) {
        onClickSelectCountryListener?.onClick(view)
    }

    /**
     * Each call appends another caption to the container. The container is emptied only by
     * clearErrors or by typing in the field.
     */
    private fun addErrorView(layout: LinearLayout, text: String) {
        val error = AppCompatTextView(context)
        error.text = text
        error.setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Caption_Error)

        layout.addView(error)
    }

    /**
     * Hides the country label for null. The stored value also decides whether getProperties adds a
     * country entry.
     */
    fun showCountry(country: Country?) {
        this@BankCardLayout.country = country
        if (country == null) {
            withdraw_bank_card_country.visibility = View.GONE
        } else {
            withdraw_bank_card_country.visibility = View.VISIBLE
            withdraw_bank_card_country.text = country.title
        }
    }

    private fun addErrorViews(layout: LinearLayout, texts: List<String>) {
        texts.forEach { addErrorView(layout, it) }
    }

    /**
     * Tints the field background with the accent colour. SRC_IN replaces the drawable's colour but
     * keeps its shape.
     */
    private fun EditText.setFieldHighlighted(
        highlighted: Boolean
    ) {
        if (highlighted) {
            background.setColorFilter(
                context.getColorFromAttribute(R.attr.colorAccent),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            background.clearColorFilter()
        }
    }

    private companion object {
        private const val MAX_HOLDER_NAME_LENGTH = 64
        /**
         * Serves as the currency before any selection and as the seed value of the currency
         * stream.
         */
        private const val DEFAULT_CURRENCY = "RUB"
    }
}
