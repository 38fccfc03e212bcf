/*
 * An expandable list that grows to show every row instead of scrolling. Whenever the item count
 * differs from the last recorded count, or no count is recorded yet, onMeasure uses a
 * near-unbounded AT_MOST height and flags a remeasure. The next onDraw then sums the child heights
 * plus dividers, sets that sum as the layout height and records the count. Later measures pass the
 * parent's spec through unchanged.
 */
package ru.ralvodex.switips.ui.balance.balance

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ExpandableListView

class BalanceList : ExpandableListView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var lastItemCount: Int = 0
    private var remeasureNeeded: Boolean = false

    // After an unbounded measure, sizes the list to the full height of its children
    protected override fun onDraw(canvas: Canvas?) {
        if (count != lastItemCount && remeasureNeeded) {
            var totalHeight = 0
            for (i in 0 until childCount) {
                totalHeight += getChildAt(i).height + dividerHeight
            }
            lastItemCount = count
            remeasureNeeded = false
            val params = layoutParams
            params.height = totalHeight
            layoutParams = params
        }
        super.onDraw(canvas)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An empty list never reaches this branch, so it is always measured unbounded.
        if (count == lastItemCount && lastItemCount != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Shifting right by two keeps the size within the bits MeasureSpec reserves for size.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST))
            remeasureNeeded = true
        }
    }

}
