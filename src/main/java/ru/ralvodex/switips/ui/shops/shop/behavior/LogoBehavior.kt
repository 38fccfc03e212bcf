/*
 * Animates the shop logo as the AppBarLayout it depends on collapses. On each move of the app bar
 * it takes the bar's offset as a fraction of its scroll range. It fades the logo out above 0.1 and
 * back in below it, and moves left margin, width and height toward their end values. The starting
 * size is the logo's first measured size and is kept across calls.
 */
package ru.ralvodex.switips.ui.shops.shop.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.shops.R

class LogoBehavior(
    context: Context,
    attrs: AttributeSet?
) : BaseBehavior<ShopLogoView>(context, attrs) {

    private val appBarMargin: Int = context.resources.getDimensionPixelOffset(R.dimen.shop_logo_app_bar_margin)
    private val endMarginStart: Int = context.resources.getDimensionPixelOffset(R.dimen.shop_logo_end_margin_start)
    /**
     * Zero means not captured yet; captureInitialSize fills it in.
     */
    private var initialWidth: Int = 0
    private val endWidth: Int = 0
    private var initialHeight: Int = 0
    private val endHeight: Int = 0

    private var isLogoVisible: Boolean = true

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ShopLogoView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ShopLogoView, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            captureInitialSize(child)
            // Fraction of the scroll range used so far, e.g. a y of -150 with a range of 300 gives
            // 0.5.
            val scale = Math.abs(dependency.y) / dependency.totalScrollRange
            val isExpanded = scale.toDouble() < 0.1
            // isLogoVisible makes each fade run once per crossing; a scale of exactly 0.1 matches
            // neither branch.
            if (isExpanded && !isLogoVisible) {
                child.fadeIn()
                isLogoVisible = true
            } else if (scale.toDouble() > 0.1 && isLogoVisible) {
                child.fadeOut()
                isLogoVisible = false
            }
            val marginStart = (appBarMargin + (endMarginStart - appBarMargin) * scale)
            // The end sizes are 0, so with initialWidth 200 and scale 0.5 the width is 100, and 0
            // when fully collapsed.
            val width = (initialWidth + (endWidth - initialWidth) * scale)
            val height = (initialHeight + (endHeight - initialHeight) * scale)
            val lp = child.layoutParams as CoordinatorLayout.LayoutParams
            lp.leftMargin = marginStart.toInt()
            lp.width = width.toInt()
            lp.height = height.toInt()
            child.layoutParams = lp
            return true
        }
        return false
    }

    private fun captureInitialSize(view: ShopLogoView) {
        // A view that is not laid out yet reports 0, so the capture is retried on later calls
        // until a real size appears.
        if (initialWidth == 0) {
            initialWidth = view.width
        }
        if (initialHeight == 0) {
            initialHeight = view.height
        }
    }
}
