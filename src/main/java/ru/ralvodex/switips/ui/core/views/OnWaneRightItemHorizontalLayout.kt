/*
 * A horizontal LinearLayout that, with exactly two children, runs a second measure pass after the
 * normal one. The second child keeps the width it measures to, and the first gets the rest of the
 * width after padding, all margins and that width. With any other child count, LinearLayout's own
 * measurement stands. The layout's own measured size comes from the first pass only.
 */
package ru.ralvodex.switips.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

class OnWaneRightItemHorizontalLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    // дочерние view получают pressed-состояние сразу, без задержки
    override fun shouldDelayChildPressedState(): Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 2) {
            // The width left inside the padding. For example, 360 minus 16 and 16 gives 328.
            val size = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
            // будем считать, что второй child всегда имеет фикс. ширину,
            // а первый - гибкую.
            val childMargins = children.fold(0) { acc, child ->
                acc + ((child.layoutParams as LayoutParams).marginEnd + (child.layoutParams as LayoutParams).marginStart)
            }
            val (keepExpanded, mustWrapContent) = children.toList().slice(0..1)
            // The second child is measured against the full spec with its margins. It is then
            // pinned to that exact width and height.
            measureChildWithMargins(mustWrapContent, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val mustWrapWidth = mustWrapContent.measuredWidth
            mustWrapContent.measure(
                MeasureSpec.makeMeasureSpec(mustWrapWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mustWrapContent.measuredHeight, MeasureSpec.EXACTLY)
            )
            // The first child gets what remains, at most. For example, 328 - 16 of margins - 100
            // gives 212. Its height stays as measured in the first pass.
            keepExpanded.measure(
                MeasureSpec.makeMeasureSpec(size - childMargins - mustWrapWidth,
                    MeasureSpec.getMode(MeasureSpec.AT_MOST)),
                MeasureSpec.makeMeasureSpec(keepExpanded.measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }

}
