package ru.ralvodex.switips.ui.shops.shop.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Элемент UI, который сворачивается/разворачивается вместе с CollapsingToolbar
 *
 * В этом классе хранятся константные данные, общие для всех отслеживаемых элементов интерфейса
 *
 */
open class BaseBehavior2<CHILD : View>(val context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<CHILD>(context, attrs) {

    /**
     * Resolved once on first access; 0 when the theme defines no actionBarSize.
     */
    val actionBarSize: Int by lazy {
        val tv = TypedValue()
        return@lazy if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
        } else {
            0
        }
    }
}
