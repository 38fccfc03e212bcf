/*
 * Converts dp to pixels using display density, and reads colors from resources through
 * ResourcesCompat.
 */
package ru.ralvodex.base.ui.core.util

import android.content.Context
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import kotlin.math.floor

fun Context.dpToPxF(dp: Int): Float {
    val metrics = resources.displayMetrics
    // Adding 0.5 before floor rounds half up: 3 dp at density 1.5 gives floor(4.5 + 0.5) = 5.
    return floor(dp * metrics.density + 0.5f)
}

fun Resources.getColorCompat(id: Int, theme: Resources.Theme? = null, defaultValue: Int = 0): Int {
    return ResourcesCompat.getColor(this, id, theme)
}
