/*
 * Balance card widget. Each constructor calls applyAttributes, which inflates balance_view into
 * this FrameLayout and, when XML attributes are present, copies the arrow visibility and the
 * currency colour, background and text, title and value into the children. Every setter finds its
 * child again by id and asserts it with !!, so a layout missing any of these ids throws. The
 * minimum line's text and its visibility are set separately, through setMinimum and through
 * showMinimum or hideMinimum.
 */
package ru.ralvodex.switips.ui.core.views

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import ru.ralvodex.base.ui.core.util.formatMoney
import ru.ralvodex.switips.ui.core.R

class BalanceView : FrameLayout {

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * Must run once per view: each call inflates another copy of balance_view into this frame, and
     * findViewById would keep returning the first copy's children.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.balance_view, this)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BalanceView)

            // hiddenExpand defaults to true, so the arrow is GONE unless the XML sets it to false;
            // setExpandVisible can change this later.
            findViewById<ImageView>(R.id.balance_expand)!!.visibility =
                if (!typedArray.getBoolean(R.styleable.BalanceView_hiddenExpand, true)) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.balance_currency)!!.setTextColor(
                typedArray.getColor(
                    R.styleable.BalanceView_currencyColor,
                    context.getColorFromAttribute(R.attr.colorAccentSecondary)
                )
            )
            // Unset attributes come back null here and below, which clears any background or text
            // the layout itself gave these children.
            findViewById<TextView>(R.id.balance_currency)!!.background =
                typedArray.getDrawable(R.styleable.BalanceView_bgCurrency)
            findViewById<TextView>(R.id.balance_currency)!!.text =
                typedArray.getString(R.styleable.BalanceView_currency)
            findViewById<TextView>(R.id.balance_title)!!.text =
                typedArray.getString(R.styleable.BalanceView_title)
            findViewById<TextView>(R.id.balance_value)!!.text =
                typedArray.getString(R.styleable.BalanceView_value)
            typedArray.recycle()
        }
    }

    fun setCurrencyColor(color: Int) {
        findViewById<TextView>(R.id.balance_currency)!!.setTextColor(color)
    }


    fun setCurrencyBackground(@DrawableRes drawableRes: Int) {
        findViewById<TextView>(R.id.balance_currency)!!.setBackgroundResource(drawableRes)
    }

    fun setCurrency(currency: String) {
        findViewById<TextView>(R.id.balance_currency)!!.text = currency
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.balance_title)!!.text = title
    }

    fun setValue(value: CharSequence) {
        findViewById<TextView>(R.id.balance_value)!!.text = value
    }

    fun showMinimum() {
        findViewById<TextView>(R.id.balance_minimum)!!.visibility = View.VISIBLE
    }

    /**
     * Changes only the text. Every plain space is stripped from the formatted money before it goes
     * into withdraw_from.
     */
    fun setMinimum(amount: String, currency: String) {
        findViewById<TextView>(R.id.balance_minimum)!!.text = context.getString(
            R.string.withdraw_from,
            formatMoney(amount, currency).replace(" ","")
        )
    }

    fun hideMinimum() {
        findViewById<TextView>(R.id.balance_minimum)!!.visibility = View.GONE
    }

    /**
     * Animates to an absolute angle, so repeated expand calls stay at 180 degrees and collapse
     * returns to 0.
     */
    fun expand() {
        findViewById<ImageView>(R.id.balance_expand)!!.animate().rotation(180f)
    }

    fun collapse() {
        findViewById<ImageView>(R.id.balance_expand)!!.animate().rotation(0f)
    }

    fun setExpandVisible(expandVisible: Boolean) {
        findViewById<ImageView>(R.id.balance_expand)!!.visibility = if (expandVisible) View.VISIBLE else View.GONE
    }
}
