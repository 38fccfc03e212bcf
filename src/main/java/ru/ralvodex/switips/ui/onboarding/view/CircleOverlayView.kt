/*
 * Draws a translucent dark layer over this layout's children, with a fully transparent circle cut
 * out at a chosen point. The layer is cached in a bitmap. setCirclePosition stores the circle's
 * center and rebuilds the bitmap. onLayout drops it, and dispatchDraw rebuilds it when it is
 * missing. dispatchDraw paints it after the children, so it always sits on top of them.
 */
package ru.ralvodex.switips.ui.onboarding.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.ralvodex.switips.ui.onboarding.R

class CircleOverlayView : LinearLayout {
    /**
     * x coordinate of the circle's center in view pixels, read only when the bitmap is built;
     * heightValue below holds the y coordinate.
     */
    var widthValue = 0f
    var heightValue = 0f
    private var bitmap: Bitmap? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun setCirclePosition(x: Float, y: Float) {
        widthValue = x
        heightValue = y
        // Both coordinates must be set before rebuilding, and the view needs a nonzero size by
        // then, since Bitmap.createBitmap rejects a width or height of 0.
        createOverlayBitmap()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (bitmap == null) {
            createOverlayBitmap()
        }
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Clearing the cache after each layout makes the next dispatchDraw rebuild the bitmap at
        // the new size.
        bitmap = null
    }

    fun createOverlayBitmap() {
        val width = width
        val height = height
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap!!)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = resources.getColor(R.color.black)
        // 255 * 0.39 = 99.45, truncated to 99, so the layer is about 39% opaque black.
        backgroundPaint.alpha = (255 * 0.39).toInt()
        bitmapCanvas.drawRect(rect, backgroundPaint)
        val transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        transparentPaint.color = Color.TRANSPARENT
        // With SRC_OUT each drawn pixel becomes source × (1 − destination alpha). The source is
        // transparent, so every pixel inside the circle is cleared to alpha 0, which cuts the
        // hole.
        transparentPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        bitmapCanvas.drawCircle(widthValue, heightValue, resources.getDimensionPixelSize(R.dimen.default_radius_view).toFloat(), transparentPaint)
    }
}
