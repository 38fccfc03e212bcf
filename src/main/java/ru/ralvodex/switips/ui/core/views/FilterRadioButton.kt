/*
 * Radio button drawn without the radio circle. When checked, it shows an ok icon on the right and
 * the accent text colour; when unchecked, it drops the icon and uses uncheckedTextColor.
 * setChecked always puts startDrawable in the left slot. The base constructor calls setChecked
 * before this class's properties are initialised, so applyAttributes, which runs after them, reads
 * the attributes and then replays setChecked with the real drawables and colours.
 */
package ru.ralvodex.switips.ui.core.views

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import ru.ralvodex.switips.ui.core.R

class FilterRadioButton : RadioButton {

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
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
     * Fixed to the theme accent; unlike the unchecked colour, no XML attribute overrides it.
     */
    private val checkedTextColor: Int = context.getColorFromAttribute(R.attr.colorAccentSecondary)
    /**
     * Defaults to the hint colour when there are no attrs.
     */
    private var uncheckedTextColor: Int = context.getColorFromAttribute(android.R.attr.textColorHint)
    private var startDrawable: Drawable? = null

    private val okIconDrawableLazy = lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_ok_soft_blue_20dp)
    }

    // The holder is still null while the base constructor calls setChecked.
    private val okIconDrawable
        get() = okIconDrawableLazy?.value

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.FilterRadioButton, 0, 0
            ).apply {
                // -1 marks an absent attribute, which leaves startDrawable null and the left slot
                // empty.
                val startDrawableId = getResourceId(R.styleable.FilterRadioButton_drawableStart, -1)
                if (startDrawableId != -1){
                    startDrawable = ContextCompat.getDrawable(context, startDrawableId)
                }
                uncheckedTextColor = getColor(
                    R.styleable.FilterRadioButton_uncheckedTextColor,
                    context.getColorFromAttribute(android.R.attr.textColorHint)
                )
            }
            typedArray.recycle()
        }
        // Removes the radio circle, so only the text and compound drawables show.
        buttonDrawable = null
        // Reassigning the current value reruns setChecked now that the drawables and colours are
        // set.
        isChecked = isChecked
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Top and bottom drawables are kept from the current ones; only the left and right slots
        // are replaced.
        if (isChecked) {
            setCompoundDrawablesWithIntrinsicBounds(
                startDrawable,
                compoundDrawables[1],
                okIconDrawable,
                compoundDrawables[3]
            )
            setTextColor(checkedTextColor)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(
                startDrawable,
                compoundDrawables[1],
                null,
                compoundDrawables[3]
            )
            setTextColor(uncheckedTextColor)
        }
    }
}
