/*
 * An input field for money amounts built on SuffixEditText. Each constructor calls readAttributes,
 * which reads the suffix text size and sets the text appearance, text color and font. It also
 * limits input to decimal numbers through DecimalInputFilter(6, 2) and attaches a
 * MoneyTextWatcher. Finally it gives the suffix its size and refreshes it.
 */
package ru.ralvodex.switips.ui.core.views

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import com.elmargomez.typer.Typer
import androidx.core.widget.TextViewCompat.setTextAppearance as setTextAppearanceCompat
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.util.DecimalInputFilter
import ru.ralvodex.switips.ui.core.util.MoneyTextWatcher

class MoneyEditText : SuffixEditText {

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    /**
     * Treated as sp. It is read from attributes as a plain float, not as a dimension.
     */
    private var suffixTextSize = 16f

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MoneyEditText)
            suffixTextSize = styledAttrs.getFloat(R.styleable.MoneyEditText_suffixTextSize, suffixTextSize)
            styledAttrs.recycle()
        }
        setTextAppearanceCompat(this, R.style.TextAppearance_AppTheme_Subhead)
        // The result is in pixels, truncated. For example, 16 sp at a scale of 2 gives 32.
        val textSizeSp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            suffixTextSize, resources.displayMetrics
        ).toInt()
        addTextChangedListener(MoneyTextWatcher(textSizeSp))
        setTextColor(context.getColorFromAttribute(android.R.attr.textColorPrimary))
        // formatted for decimal input
        setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        // Replaces any input filters set earlier, including ones from the layout.
        filters = arrayOf(DecimalInputFilter(6, 2))
        typeface = Typer.set(context).getFont("Roboto-Regular.ttf")
        // The suffix size is set before updateSuffix is called.
        suffixSize = textSizeSp
        updateSuffix()
    }
}
