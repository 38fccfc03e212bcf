/*
 * Base CoordinatorLayout behavior that keeps the Context and exposes the theme's action bar height
 * in pixels for subclasses that position views.
 */
package ru.ralvodex.switips.ui.shops.shop.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

open class BaseBehavior<CHILD : View>(
    val context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<CHILD>(context, attrs) {

    // Height of the theme's action bar in pixels, 0 if the attribute can't be resolved
    val actionBarSize: Int by lazy {
        // Computed once on first access; the attribute is resolved with references followed, so
        // the final dimension ends up in tv.data.
        var ret = 0
        val tv = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            ret = TypedValue.complexToDimensionPixelSize(
                tv.data,
                context.resources.displayMetrics
            )
        }
        ret
    }
}
