/*
 * Moves and shrinks the shop logo as the AppBarLayout it depends on scrolls. On each app bar
 * change, the logo's collapse progress is worked out from the bar's offset. That progress toggles
 * the logo's visibility and sets its left margin, width and height. The first non-zero measured
 * size is kept as the full size that everything scales down from.
 */
package ru.ralvodex.switips.ui.shops.shop.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.lifestyle.R

/** Поведение логотипа магазина
 *
 * Работает следующим образом: при разворачивании/сворачивании аппбара логотип магазина
 * в зависимости от комбинации состояний-условий показывается/скрывается, а его позиция
 * и размер изменяются соответственно прокруткам.
 */
class LogoBehavior2(context: Context, attrs: AttributeSet?) : BaseBehavior2<View>(context, attrs) {
    /**
     * These stay 0 until the first callback in which the logo has been measured. After that they
     * hold the expanded size for the rest of the behavior's life.
     */
    var initialWidth: Int = 0
    var initialHeight: Int = 0

    private val endMarginStart = context.resources.getDimensionPixelOffset(R.dimen.shop_logo_end_margin_start2)
    private val appBarMargin = context.resources.getDimensionPixelOffset(R.dimen.shop_logo_app_bar_margin2)

    /**
     * Tracks the last show or hide call, so show() and hide() run only when the state actually
     * flips.
     */
    private var logoVisible = true

    /**
     * The cast throws ClassCastException if this behavior is attached to anything other than a
     * ShopLogoView. Only an AppBarLayout counts as a dependency.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val logoView = child as ShopLogoView
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val logoView = child as ShopLogoView
        return if (dependency is AppBarLayout) {
            if (initialWidth == 0) {
                initialWidth = logoView.width
            }
            if (initialHeight == 0) {
                initialHeight = logoView.height
            }
            val appBarLayout: AppBarLayout = dependency
            // The app bar's y goes negative as it collapses. For example, y = -150 with a scroll
            // range of 300 gives a progress of 0.5.
            val offset = abs(appBarLayout.y)
            val progress = offset / appBarLayout.totalScrollRange

            // The logo is shown below 0.1 and hidden above it. At exactly 0.1 neither branch runs,
            // so the current state is kept.
            if (progress < 0.1 && !logoVisible) {
                logoView.show()
                logoVisible = true
            } else if (progress > 0.1 && logoVisible) {
                logoView.hide()
                logoVisible = false
            }

            // This is a linear interpolation. At progress 0.5, the margin lies halfway between
            // appBarMargin and endMarginStart, and the width and height are half their initial
            // values. At 1 the size reaches 0.
            val leftMargin = (appBarMargin + (endMarginStart - appBarMargin) * progress).toInt()
            val width = (initialWidth + (0 - initialWidth) * progress).toInt()
            val height = (initialHeight + (0 - initialHeight) * progress).toInt()
            val layoutParams = logoView.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.leftMargin = leftMargin
            layoutParams.width = width
            layoutParams.height = height
            // Assigning the params back is what makes the view pick up the new margin and size.
            logoView.layoutParams = layoutParams

            true
        } else false
    }
}
