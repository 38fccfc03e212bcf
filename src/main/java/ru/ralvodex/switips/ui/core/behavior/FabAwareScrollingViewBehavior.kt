/*
 * Shows and hides the FloatingActionButtons beside a scrolling view by vertical scroll direction,
 * while keeping the standard app-bar behavior. Declaring FABs as dependencies in layoutDependsOn
 * is what makes them appear in getDependencies during nested pre-scroll, where they are hidden or
 * shown.
 */
package ru.ralvodex.switips.ui.core.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabAwareScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor() : super() {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Dropping the FAB check here would leave the getDependencies loops below without FABs, so
        // none would react to scrolling.
        return dependency is AppBarLayout || dependency is FloatingActionButton
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View,
        directTargetChild: View, target: View, axes: Int, type: Int
    ) : Boolean {
        // Any axes mask other than exactly vertical is left to the parent class to accept or
        // refuse.
        return axes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Only touch scrolls (ViewCompat type 0) reach the app-bar handling; non-touch steps still
        // hide or show FABs.
        if (type == 0) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }

        // Positive dy hides each FAB and negative dy shows it; dy of 0 touches none.
        if (dy > 0) {
            for (view in coordinatorLayout.getDependencies(child)) {
                if (view is FloatingActionButton) {
                    view.hide()
                }
            }
        } else if (dy < 0) {
            for (view in coordinatorLayout.getDependencies(child)) {
                if (view is FloatingActionButton) {
                    view.show()
                }
            }
        }
    }
}
