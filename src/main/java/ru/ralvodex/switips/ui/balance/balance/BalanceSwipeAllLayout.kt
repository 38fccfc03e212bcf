/*
 * A SwipeRefreshLayout that declines to intercept touches landing on the balance ViewPager, so
 * horizontal paging inside it is not taken over by the pull-to-refresh gesture. The pager
 * reference is captured as children are added, and each intercept check compares raw screen
 * coordinates against the pager's on-screen bounds.
 */
package ru.ralvodex.switips.ui.balance.balance

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import ru.ralvodex.switips.ui.balance.R

class BalanceSwipeAllLayout : SwipeRefreshLayout {

    private var viewPager: ViewPager? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // Looks for the pager inside each added child. A later child that lacks it resets the
        // field to null.
        viewPager = child?.findViewById(R.id.balance_view_pager)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Touches that land inside the view pager are not intercepted
        val viewPagerTouched = if (ev != null && viewPager != null) {
            val rawX = ev.rawX.toInt()
            val rawY = ev.rawY.toInt()
            val pager = viewPager!!
            // Screen coordinates are used because rawX and rawY are screen-relative, unlike the
            // layout-relative ev.x and ev.y.
            pager.getLocationOnScreen(locationOnScreen)
            val x = locationOnScreen[0]
            val y = locationOnScreen[1]
            // Both edges are inclusive. For example, with the pager at (0, 300) and size 1080×800,
            // a touch at rawY 500 falls inside, so interception is skipped.
            rawX >= x && rawX <= x + pager.width &&
                    rawY >= y && rawY <= y + pager.height
        } else {
            false
        }
        return if (viewPagerTouched) {
            false
        } else super.onInterceptTouchEvent(ev)
    }

    /**
     * Reused buffer so that no new array is allocated on every touch event.
     */
    private val locationOnScreen = IntArray(2)
}
