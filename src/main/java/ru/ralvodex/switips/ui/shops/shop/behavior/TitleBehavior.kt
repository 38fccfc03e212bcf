/*
 * Moves the shop title block vertically and horizontally as the AppBarLayout scrolls, using the
 * same fraction of offset over scroll range as the logo behavior. The starting margin and the y
 * for scale 0 are captured on the first call that has usable values. Tagged children are hidden or
 * shown around a 0.2 threshold.
 */
package ru.ralvodex.switips.ui.shops.shop.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import ru.ralvodex.switips.ui.shops.R

class TitleBehavior(
    context: Context,
    attrs: AttributeSet?
) : BaseBehavior<LinearLayout>(context, attrs) {

    private var initialMarginStart: Int = 0
    private var endMarginStart: Int = context.resources.getDimensionPixelOffset(R.dimen.shop_logo_end_margin_start)
    private var expandedY: Int = 0
    private var collapsedY: Int = 0
    private var appBarMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.shop_logo_app_bar_margin)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: LinearLayout, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            // Captured from the layout params once; a zero margin leaves the field at 0, so the
            // read repeats on the next call.
            if (initialMarginStart == 0) {
                val lp = child.layoutParams as CoordinatorLayout.LayoutParams
                initialMarginStart = lp.marginStart
            }
            if (collapsedY == 0) {
                // Example: app bar height 600, child 100, action bar 150 and margin 50 give 300.
                collapsedY = dependency.height - child.height - actionBarSize - appBarMargin
            }
            val scale = Math.abs(dependency.y) / dependency.totalScrollRange
            // expandedY stays 0, so y runs from collapsedY at scale 0 to 0 at scale 1; with
            // collapsedY 300 and scale 0.5 it is 150.
            val y = (collapsedY + (expandedY - collapsedY) * scale)
            child.y = y
            // Children tagged "HIDE" are hidden once the bar is scrolled past 20% and shown again below it
            if (scale > 0.2) {
                for (view in child.children) {
                    if (view.tag == "HIDE") {
                        view.visibility = View.GONE
                        // The new tag marks the view as hidden by this code, so the else branch
                        // restores only these views and repeated calls change nothing more.
                        view.tag = "SHOW"
                    }
                }
            } else {
                for (view in child.children) {
                    if (view.tag == "SHOW") {
                        view.visibility = View.VISIBLE
                        view.tag = "HIDE"
                    }
                }
            }
            val margin = initialMarginStart + (endMarginStart - initialMarginStart) * scale
            val lp = child.layoutParams as CoordinatorLayout.LayoutParams
            lp.marginStart = margin.toInt()
            child.layoutParams = lp
            return true
        }
        return false
    }
}
