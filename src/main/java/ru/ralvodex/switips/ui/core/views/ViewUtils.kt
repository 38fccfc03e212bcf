/*
 * Small view and bitmap helpers: rendering a view into a bitmap, clipping a bitmap to rounded
 * corners, inflating a layout into a view group, and tinting edit fields to flag an error.
 */
package ru.ralvodex.switips.ui.core.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.ui.core.R

fun View.asBitmap(maxWidth: Int = 0): Bitmap {
    // A maxWidth of 0 leaves the width unbounded; otherwise the view may be at most maxWidth wide.
    val widthMeasureSpec = when {
        maxWidth == 0 -> View.MeasureSpec.makeMeasureSpec(
            0, View.MeasureSpec.UNSPECIFIED
        )
        else -> View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
    }
    // Height is always unbounded, so the view takes its full content height.
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    this.measure(widthMeasureSpec, heightMeasureSpec)
    /* Create a Bitmap with the measured width and height of the View */
    val bitmap = Bitmap.createBitmap(this.measuredWidth, this.measuredHeight, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    // Layout must follow measure so draw uses the measured bounds; createBitmap above throws if
    // either measured size is zero.
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    this.draw(c)
    return bitmap
}


fun Bitmap.getRoundedCornerBitmap(pixels: Int): Bitmap {
    val output = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val color = -0xbdbdbe
    val paint = Paint()
    val rect = Rect(0, 0, this.width, this.height)
    val rectF = RectF(rect)
    val roundPx = pixels.toFloat()

    paint.isAntiAlias = true
    // Starts from a fully transparent canvas, so the corners outside the rounded rectangle stay
    // transparent.
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = color
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

    // SRC_IN keeps the source bitmap's pixels only where the rounded rectangle was painted.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)

    return output
}


fun <T : ViewGroup> T.inflate(layout: Int) {
    val layoutInflater = LayoutInflater.from(this.context)
    // Passing this as the root attaches the inflated views to the group.
    layoutInflater.inflate(layout, this)
}

fun EditText.updateError(error: Boolean) {
    if (error) {
        // SRC_IN replaces the background's colours with the accent colour while keeping its shape.
        background
            .setColorFilter(
                this.context.getColorFromAttribute(R.attr.colorAccent),
                PorterDuff.Mode.SRC_IN)
    } else {
        background.clearColorFilter()
    }
}

fun TextInputLayout.updateError(error: Boolean) {
    if (error) {
        // A single space puts the layout into its error state without a readable message; with
        // exactly two children, the second is hidden.
        this.error = " "
        if (childCount == 2) {
            getChildAt(1).visibility = View.GONE
        }
    } else {
        // null clears the error state.
        this.error = null
    }
}
