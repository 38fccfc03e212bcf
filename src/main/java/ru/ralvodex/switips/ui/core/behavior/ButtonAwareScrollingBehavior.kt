/*
 * Fades sibling Buttons out while content scrolls down and back in on upward scroll, on top of the
 * standard app-bar scrolling. CoordinatorLayout's dependency checks register each Button with a
 * shown flag in a shared list, which the pre-scroll handler walks to animate each button and flip
 * its flag.
 */
package ru.ralvodex.switips.ui.core.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class ButtonAwareScrollingBehavior : AppBarLayout.ScrollingViewBehavior {
    /**
     * Entries are never removed; the flag stops repeated events in one direction from restarting
     * the fade.
     */
    private val buttonStates = mutableListOf<Pair<Button, Boolean>>()

    constructor() : super() {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return if (dependency is Button) {
            if (buttonStates.none { it.first === dependency }) buttonStates.add(dependency to true)
            true
        } else {
            dependency is AppBarLayout
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View,
        axes: Int, type: Int
    ) : Boolean {
        // Only an exactly vertical axes mask is claimed here; any other mask goes to the parent
        // class.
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
        // Type 0 is the touch type in ViewCompat; the button fading below runs for every type.
        if (type == 0) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }

        if (dy > 0) {
            for (i in 0 until buttonStates.size) {
                val pair = buttonStates[i]
                val (button, shown) = pair

                if (shown && button.tag != "hiddenButton") {
                    button.animate()
                        .alpha(0f)
                        .withEndAction(ButtonVisibilityAction(0, button))
                }

                // Two dy = 10 events in a row start one fade, as the second sees shown false;
                // tagged buttons are flagged too.
                buttonStates[i] = button to false
            }
        } else if (dy < 0) {
            for (i in 0 until buttonStates.size) {
                val pair = buttonStates[i]
                val (button, shown) = pair

                if (!shown && button.tag != "hiddenButton") {
                    button.animate()
                        .alpha(1f)
                        .withStartAction(ButtonVisibilityAction(1, button))
                }

                buttonStates[i] = button to true
            }
        }
    }
}
