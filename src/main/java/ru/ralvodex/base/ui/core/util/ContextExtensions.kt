/*
 * Resolves a theme color attribute to a color int, with 0 when unresolved, and recycles the
 * TypedArray in finally even if reading fails.
 */
package ru.ralvodex.base.ui.core.util

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getColorFromAttribute(@AttrRes attribute: Int): Int {
    val typedArray = this.obtainStyledAttributes(null, intArrayOf(attribute), 0, 0)
    try {
        return typedArray.getColor(0, 0)
    } finally {
        typedArray.recycle()
    }
}
