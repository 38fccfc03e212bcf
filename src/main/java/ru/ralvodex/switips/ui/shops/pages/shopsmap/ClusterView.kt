/*
 * Draws a circle with a fill and an outline behind centred text, and keeps the view square by
 * setting its height from its measured width. Each constructor reads the stroke width and both
 * colours from the ClusterView styleable attributes into the two paints. onMeasure then makes the
 * view square, and onDraw paints the circle before the text, so the label sits on top.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import ru.ralvodex.switips.ui.shops.R

class ClusterView : TextView {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * The new colour shows only at the next draw.
     */
    fun setStrokeColor(color: Int) {
        strokePaint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        val cx = measuredWidth / 2f
        // Using cx for the vertical centre works only because onMeasure makes the height equal to
        // the width.
        val cy = cx
        // A stroke is centred on its path, so the full stroke width is subtracted to keep the
        // outline inside the view; for example, a width of 56 px and a stroke of 4 give cx 28 and
        // radius 24.
        val radius = cx - strokePaint.strokeWidth
        canvas.drawCircle(cx, cy, radius, fillPaint)
        canvas.drawCircle(cx, cy, radius, strokePaint)
        // super runs after the circles, so the text is drawn over them.
        super.onDraw(canvas)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height the text asked for is replaced by the width.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    private fun applyAttributes(
        context: Context,
        attrSet: AttributeSet?
    ) {
        (context.obtainStyledAttributes(attrSet, R.styleable.ClusterView)).apply {
            // If these attributes are absent, the stroke width is 0 and both colours are
            // transparent, so nothing shows until they are set in XML or through setStrokeColor.
            val strokeWidth = getDimensionPixelOffset(R.styleable.ClusterView_strokeWidth, 0)
            val strokeColor = getColor(R.styleable.ClusterView_strokeColor, Color.TRANSPARENT)
            strokePaint.apply {
                style = Paint.Style.STROKE
                color = strokeColor
                this.strokeWidth = strokeWidth.toFloat()
            }
            val fillColor = getColor(R.styleable.ClusterView_fillColor, Color.TRANSPARENT)
            fillPaint.apply {
                style = Paint.Style.FILL
                color = fillColor
            }
            // The typed array must not be read after it is recycled.
            recycle()
        }
        setGravity(Gravity.CENTER)
    }
}
