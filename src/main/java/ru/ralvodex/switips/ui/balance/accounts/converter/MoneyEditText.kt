/*
 * Money input field built on SuffixEditText. All three constructors run the same setup, so the
 * field behaves alike whether it is created in code or inflated from XML, with or without a
 * default style attribute. The setup styles the text and attaches a MoneyTextWatcher and a
 * DecimalInputFilter that shape what the user types. It also restricts the keyboard to decimal
 * numbers and sizes the suffix to the same pixel size as the watcher before refreshing it.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

import ru.ralvodex.base.ui.core.util.setTextAppearanceCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import com.elmargomez.typer.Typer
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.util.DecimalInputFilter
import ru.ralvodex.switips.ui.core.util.MoneyTextWatcher
import ru.ralvodex.switips.ui.core.views.SuffixEditText

class MoneyEditText : SuffixEditText {

    constructor(context: Context) : super(context) {
        setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Subhead)
        // Converts 16sp to pixels using the display's scaled density, so at a scaled density of
        // 3.0 this gives 48; toInt drops any fraction, so 2.75 gives 44.
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics).toInt()
        addTextChangedListener(MoneyTextWatcher(textSize))
        setTextColor(context.getColorFromAttribute(android.R.attr.textColorPrimary))
        // Asks for a numeric keyboard with a decimal separator; setRawInputType sets only the
        // input type, while setInputType would also reset the key listener.
        setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
        // setFilters replaces every existing filter, so any maxLength or filter set in XML is
        // dropped and only DecimalInputFilter(6, 2) remains.
        setFilters(arrayOf<InputFilter>(DecimalInputFilter(6, 2)))
        typeface = Typer.set(context).getFont("Roboto-Regular.ttf")
        setSuffixSize(textSize)
        super.updateSuffix()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Subhead)
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics).toInt()
        addTextChangedListener(MoneyTextWatcher(textSize))
        setTextColor(context.getColorFromAttribute(android.R.attr.textColorPrimary))
        setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
        setFilters(arrayOf<InputFilter>(DecimalInputFilter(6, 2)))
        typeface = Typer.set(context).getFont("Roboto-Regular.ttf")
        setSuffixSize(textSize)
        super.updateSuffix()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Subhead)
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics).toInt()
        addTextChangedListener(MoneyTextWatcher(textSize))
        setTextColor(context.getColorFromAttribute(android.R.attr.textColorPrimary))
        setRawInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
        setFilters(arrayOf<InputFilter>(DecimalInputFilter(6, 2)))
        typeface = Typer.set(context).getFont("Roboto-Regular.ttf")
        setSuffixSize(textSize)
        super.updateSuffix()
    }

}
