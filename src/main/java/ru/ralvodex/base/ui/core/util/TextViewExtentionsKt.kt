/*
 * Extensions that style a TextView, either from a theme color attribute or from a text appearance
 * style applied through TextViewCompat.
 */
package ru.ralvodex.base.ui.core.util

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

fun TextView.setTextColorFromAttribute(attrRes: Int) {
    val color = this.context.getColorFromAttribute(attrRes)
    setTextColor(color)
}

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) = TextViewCompat.setTextAppearance(this, resId)
