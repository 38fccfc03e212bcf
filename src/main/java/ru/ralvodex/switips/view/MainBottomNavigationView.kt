/*
 * Extends the Material bottom navigation bar so extra views can be attached to or removed from
 * individual item views, and lets a caller-supplied filter block touches. Item views are reached
 * through the bar's first child, which the code casts to BottomNavigationMenuView. The filter is
 * asked on each intercept. A true result stops touches reaching the items and makes the bar
 * consume them itself.
 */
package ru.ralvodex.switips.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Allows to add view to navigation item.
 * Set a `touchFilter` function to intercept and block touch events
 */
class MainBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    @Deprecated("use instead app:labelVisibilityMode on xml")
    fun setLabelVisibilityModeLegacy(){

    }

    var touchFilter: (() -> Boolean)? = null

    /** Lays the items out again after their views changed. */
    fun refresh() = requestLayout()
    private var intercepted: Boolean = false

    /**
     * Removes the view from whichever item holds it. removeView ignores items that are not its
     * parent.
     */
    fun detachView(notification: View) {
        val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until bottomNavigationMenuView.childCount) {
            val p = bottomNavigationMenuView.getChildAt(i)
            if (p is ViewGroup) p.removeView(notification)
        }
    }

    fun addItemView(itemId: Int, notification: View) {
        val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
        // The !! throws if no item with itemId exists.
        val viewToAddTo = bottomNavigationMenuView.findViewById<BottomNavigationItemView>(itemId)!!
        viewToAddTo.addView(notification)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // After an intercept, the event is reported as handled whatever the superclass would do.
        // The flag keeps its value until the next intercept call.
        return intercepted || super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        intercepted = touchFilter?.invoke() ?: false
        return intercepted
    }


    /**
     * Intentionally skips restoring the saved state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(null)
    }

    fun removeItemView(itemId: Int, notification: View) {
        val bottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
        val viewToRemove = bottomNavigationMenuView.findViewById<BottomNavigationItemView>(itemId)!!
        viewToRemove.removeView(notification)
    }

}
