/*
 * Inflates a form of text fields and turns their contents into the Transfer.Property list that a
 * WithdrawForm caller reads through getProperties or observeProperties. Server validation results
 * come back through isValidTransferError, which fills per-field error sections and tints empty
 * fields. Each field's text watcher clears both marks on its next edit. City and state picking is
 * delegated: clicks go to listeners set from outside, and the choices come back through updateCity
 * or the state property.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import io.reactivex.Observable
import kotlinx.android.synthetic.main.withdraw_check_view.view.*
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.State
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.CalculateTransferError
import ru.ralvodex.switips.ui.balance.withdraw.inapp.WithdrawForm
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher

class CheckLayout(context: Context) : FrameLayout(context), WithdrawForm {

    /**
     * These listeners are read when a choice row is clicked, not when the click handlers are
     * attached in init, so they may be set at any time. While a listener is null, a click on its
     * row does nothing.
     */
    private var onClickSelectCity: OnClickSelectCity? = null
    private var onClickSelectState: OnClickSelectState? = null
    /**
     * Set by updateCity. getProperties does not read it, so the "city" property comes from the
     * typed city address text instead.
     */
    var city: City? = null
    /**
     * Only its id is sent, under the "state" key, and only when this is non-null.
     */
    var state: State? = null
    private var translateModel: TranslateModel? = null

    fun setOnClickSelectCity(onClickSelectCountry: OnClickSelectCity) {
        onClickSelectCity = onClickSelectCountry
    }

    fun setOnClickSelectState(onClickSelectCountry: OnClickSelectState) {
        onClickSelectState = onClickSelectCountry
    }

    fun setTranslateModel(translateModel: TranslateModel) {
        this.translateModel = translateModel
        // Each label keeps its layout text unless the translation is non-empty, so an empty
        // translation leaves the default text in place.
        if (translateModel.first_and_last_name().isNotEmpty()) {
            name_title.text = translateModel.first_and_last_name()
        }
        if (translateModel.nickname().isNotEmpty()) {
            nickname_title.text = translateModel.nickname()
        }

        if (translateModel.address().isNotEmpty()) {
            address_title.text = translateModel.address()
        }
        if (translateModel.city().isNotEmpty()) {
            withdraw_check_city_label.text = translateModel.city()
        }
        if (translateModel.state().isNotEmpty()) {
            withdraw_check_state_label.text = translateModel.state()
        }
        if (translateModel.zip_code().isNotEmpty()) {
            zip_code_title.text = translateModel.zip_code()
        }


        if (translateModel.phone_number().isNotEmpty()) {
            phone_number_title.text = translateModel.phone_number()
        }

        if (translateModel.email().isNotEmpty()) {
            email_title.text = translateModel.email()
        }
        // The same city() translation also labels the city address field, in addition to the city
        // choice label set above.
        if (translateModel.city().isNotEmpty()) {
            city_address_title.text = translateModel.city()
        }
    }

    init {
        // Inflating into this view makes the layout's views children of this FrameLayout. The
        // synthetic view references used below resolve only after this call.
        LayoutInflater.from(this.context).inflate(R.layout.withdraw_check_view, this)

        // Each watcher fires after any text change and clears that field's error messages and
        // tint. A field marked by isValidTransferError therefore returns to normal as soon as the
        // user edits it.
        withdraw_check_name.addTextChangedListener(AfterTextWatcher {
            withdraw_check_name_error.removeAllViews()
            setFieldHighlighted(withdraw_check_name, false)
        })
        withdraw_check_nick_name.addTextChangedListener(AfterTextWatcher {
            withdraw_check_nick_name_error.removeAllViews()
            setFieldHighlighted(withdraw_check_nick_name, false)

        })

        withdraw_check_ssn_itin.addTextChangedListener(AfterTextWatcher {
            withdraw_check_ssn_itin_error.removeAllViews()
            setFieldHighlighted(withdraw_check_ssn_itin, false)
        })

        withdraw_check_address.addTextChangedListener(AfterTextWatcher {
            withdraw_check_address_error.removeAllViews()
            setFieldHighlighted(withdraw_check_address, false)
        })


        withdraw_check_zip.addTextChangedListener(AfterTextWatcher {
            withdraw_check_zip_error.removeAllViews()
            setFieldHighlighted(withdraw_check_zip, false)

        })

        withdraw_check_phone.addTextChangedListener(AfterTextWatcher {
            withdraw_check_phone_error.removeAllViews()
            setFieldHighlighted(withdraw_check_phone, false)

        })

        withdraw_check_email.addTextChangedListener(AfterTextWatcher {
            withdraw_check_email_error.removeAllViews()
            setFieldHighlighted(withdraw_check_email, false)

        })

        withdraw_check_city_address.addTextChangedListener(AfterTextWatcher {
            withdraw_check_city_address_error.removeAllViews()
            setFieldHighlighted(withdraw_check_city_address, false)
        })

        // The clicked view is passed unchanged to the listener.
        withdraw_check_city_choice.setOnClickListener {
            onClickSelectCity?.onClick(it)
        }

        withdraw_check_state_choice.setOnClickListener {
            onClickSelectState?.onClick(it)
        }
    }

    /**
     * getProperties runs when this method is called, not on subscription. The Observable therefore
     * emits one fixed snapshot and completes, without following later edits.
     */
    override fun observeProperties(): Observable<List<Transfer.Property>> {
        return Observable.just(getProperties())
    }

    /**
     * The eight text fields are always sent under fixed keys as their raw text, even when empty.
     * For example, an untouched form with a chosen state yields nine properties, all but "state"
     * with empty values.
     */
    override fun getProperties(): List<Transfer.Property> {
        val list = mutableListOf(
                Transfer.Property("name", withdraw_check_name.text.toString()),
                Transfer.Property("nickname", withdraw_check_nick_name.text.toString()),
                Transfer.Property("ssn", withdraw_check_ssn_itin.text.toString()),
                Transfer.Property("address", withdraw_check_address.text.toString()),
                Transfer.Property("zip", withdraw_check_zip.text.toString()),
                Transfer.Property("phone", withdraw_check_phone.text.toString()),
                Transfer.Property("email", withdraw_check_email.text.toString()),
                Transfer.Property("city", withdraw_check_city_address.text.toString())
        )
        // A chosen state adds a ninth entry holding its id. With no state the list has eight
        // entries.
        state?.let { list.add(Transfer.Property("state", it.id!!)) }
        // toList returns a separate read-only list, so callers can't add to the mutable list built
        // here.
        return list.toList()
    }

    @SuppressLint("WrongConstant")
    override fun isValidTransferError(error: CalculateTransferError): Boolean {
        var isHasError = false
        // Only the "Fieldisempty" entry is acted on. Any other key passes through the when without
        // effect, and the list produced by map is discarded.
        error.errors
                .map {
                    when (it.key) {
                        "Fieldisempty" -> {
                            // Six fields are checked here; nickname and email are not. Every empty
                            // one gets all messages stored under "Fieldisempty", replacing
                            // whatever its section showed, and is tinted. Filled fields are left
                            // untouched.
                            withdraw_check_name.let {
                                if (it.text.isNullOrEmpty()) {
                                    addErrors(withdraw_check_name_error, error.errors["Fieldisempty"] ?: emptyList())
                                    setFieldHighlighted(withdraw_check_name, true)
                                }
                            }


                            withdraw_check_ssn_itin.let {
                                if (it.text.isNullOrEmpty()) {
                                    addErrors(withdraw_check_ssn_itin_error, error.errors["Fieldisempty"] ?: emptyList())
                                    setFieldHighlighted(withdraw_check_ssn_itin, true)
                                }
                            }

                            withdraw_check_address.let {
                                if (it.text.isNullOrEmpty()) {
                                    addErrors(withdraw_check_address_error, error.errors["Fieldisempty"] ?: emptyList())
                                    setFieldHighlighted(withdraw_check_address, true)
                                }
                            }

                            withdraw_check_zip.let {
                                if (it.text.isNullOrEmpty()) {
                                    addErrors(withdraw_check_zip_error, error.errors["Fieldisempty"] ?: emptyList())
                                    setFieldHighlighted(withdraw_check_zip, true)
                                }
                            }

                            withdraw_check_phone.let {
                                if (it.text.isNullOrEmpty()) {
                                    addErrors(withdraw_check_phone_error, error.errors["Fieldisempty"] ?: emptyList())
                                    setFieldHighlighted(withdraw_check_phone, true)
                                }
                            }

                            withdraw_check_city_address.let {
                                if (it.text.isNullOrEmpty()) {
                                    addErrors(withdraw_check_city_address_error, error.errors["Fieldisempty"] ?: emptyList())
                                    setFieldHighlighted(withdraw_check_city_address, true)
                                }
                            }

                            // This flips the flag rather than setting it. As map keys are unique,
                            // it flips at most once, so the method returns true exactly when
                            // "Fieldisempty" is present, even if none of the checked fields is
                            // empty.
                            isHasError = !isHasError
                        }
                    }
                }
        return isHasError
    }


    /**
     * Each message becomes its own TextView appended to the section. Nothing is removed here; a
     * section is emptied by addErrors before it is refilled, or by its field's text watcher.
     */
    fun addErrorView(mainSection: LinearLayout, text: String) {
        val textView = AppCompatTextView(context, null)
        textView.text = text
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppTheme_Caption_Error)
        mainSection.addView(textView)
    }

    /**
     * Clearing first means repeated validation does not stack duplicate messages. An empty list
     * just empties the section.
     */
    fun addErrors(mainSection: LinearLayout, errors: List<String>) {
        mainSection.removeAllViews()
        errors.forEach {
            addErrorView(mainSection, it)
        }
    }

    /**
     * A null city hides the selected city text; otherwise the text is shown with the city's title.
     * The value is stored for callers that read the city property.
     */
    fun updateCity(city: City?) {
        this.city = city
        if (city == null) this.apply {
            withdraw_check_city.visibility = View.GONE
        } else {
            withdraw_check_city.apply {
                this.visibility = View.VISIBLE
                this.text = city.title
            }

        }
    }

    /**
     * Highlighting recolors the EditText's background drawable with the theme's colorAccent
     * through SRC_IN, so the accent replaces the drawable's own colors. Clearing the filter
     * restores the drawable's original colors.
     */
    fun setFieldHighlighted(cat: EditText, isHighlighted: Boolean) {
        val background = cat.background
        if (isHighlighted)
            background.setColorFilter(context.getColorFromAttribute(R.attr.colorAccent), PorterDuff.Mode.SRC_IN)
        else
            background.clearColorFilter()
    }

}
