/*
 * Remembers the last AppBarLayout child added and answers upward scroll queries from that bar's
 * offset. A parent calling canScrollVertically(-1), as SwipeRefreshLayout does, therefore sees
 * scrollable content while the bar is partly collapsed.
 */
package ru.ralvodex.switips.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CoordinatorLayoutInSwipeRefresh : CoordinatorLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var appBarLayout: AppBarLayout? = null

    override fun addView(v: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(v, index, params)
        when (v) {
            is AppBarLayout -> appBarLayout = v
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return when {
            // Uses the ratio of offset to range: y -30 with range 120 gives 0.25, so true; y 0
            // gives false. Downward queries, or no bar, use the default.
            direction < 0 && appBarLayout != null ->
                abs(appBarLayout!!.y) / appBarLayout!!.totalScrollRange > 0.001
            else ->
                super.canScrollVertically(direction)
        }
    }
}
