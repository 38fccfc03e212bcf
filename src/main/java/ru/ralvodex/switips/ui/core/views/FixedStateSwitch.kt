/*
 * Switch whose state changes only through setCheckedInternal. The overridden setChecked does
 * nothing, so taps handled by toggle() and an XML checked attribute applied through setChecked
 * leave it unchanged.
 */
package ru.ralvodex.switips.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

class FixedStateSwitch : Switch {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setChecked(checked: Boolean) {

    }

    fun setCheckedInternal(checked: Boolean) {
        super.setChecked(checked)
    }
}
