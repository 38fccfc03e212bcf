/*
 * Draws a date header band above each RecyclerView item whose formatted day differs from the
 * previous item's. The adapter supplies dates through DateProvider; getItemOffsets reserves
 * headerHeight above qualifying items and onDraw repeats the same comparison to paint background
 * and centered text into that gap. Text paint comes from a text appearance style read once at
 * construction.
 */
package ru.ralvodex.switips.ui.core.decoration


import androidx.core.content.res.ResourcesCompat
import ru.ralvodex.base.ui.core.util.dpToPxF
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import ru.ralvodex.switips.ui.core.R

import kotlin.math.roundToInt

class ItemDateDecoration(
    context: Context,
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy"),
    @StyleRes textAppearance: Int = R.style.TextAppearance_AppTheme_Body1_Tertiary,
    @AttrRes backgroundColor: Int = R.attr.colorListHeader
) : RecyclerView.ItemDecoration() {

    /**
     * 28 dp rounded to pixels; at density 2.75 this is 77 px.
     */
    private val headerHeight: Int = (28 * context.resources.displayMetrics.density).roundToInt()
    private val textStartX = context.dpToPxF(16)
    private val textPaint: TextPaint = TextPaint()
    private val backgroundPaint = Paint()
    private val headerBounds = Rect()

    init {
        val attributes = intArrayOf(android.R.attr.fontFamily, android.R.attr.textColor, android.R.attr.textSize)
        // obtainStyledAttributes expects a sorted attribute array, so values are looked up by each
        // attribute's position after sorting.
        attributes.sort()

        val styledAttrs = context.obtainStyledAttributes(textAppearance, attributes)
        try {
            val familyRId = styledAttrs.getResourceId(attributes.indexOf(android.R.attr.fontFamily), 0)
            val colorRId = styledAttrs.getResourceId(attributes.indexOf(android.R.attr.textColor), 0)
            with (textPaint) {
                isAntiAlias = true
                typeface = ResourcesCompat.getFont(context, familyRId) ?: error("failed to get typeface")
                color = ResourcesCompat.getColor(context.resources, colorRId, null)
                textSize = styledAttrs.getDimension(attributes.indexOf(android.R.attr.textSize), 0f)
            }
        } finally {
            styledAttrs.recycle()
        }
        backgroundPaint.color = context.getColorFromAttribute(backgroundColor)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        // The adapter must implement DateProvider, or this cast throws ClassCastException.
        val dateProvider = parent.adapter as ItemDateDecoration.DateProvider
        var itemPos = parent.getChildAdapterPosition(view)
        // No header space is reserved for a view without an adapter position.
        if (itemPos == -1) return

        val currentDate = dateProvider.getDate(itemPos)
        val currentHeader = currentDate?.let { dateFormatter.format(currentDate) }

        var prevDate: LocalDateTime? = null

        if (itemPos > 0) {
            itemPos--
            prevDate = dateProvider.getDate(itemPos)
        }
        val prevHeader = prevDate?.let { dateFormatter.format(it) }

        // For items dated 01.03 10:00, 01.03 15:00 and 02.03 09:00, only the first and third get
        // space; an undated item never does, while a dated item after an undated one always does.
        if (currentDate != null && currentHeader != prevHeader)
            outRect.top = headerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dateProvider = parent.adapter as DateProvider
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            var itemPos = parent.getChildAdapterPosition(view)
            if (itemPos == -1) continue

            val currentDate = dateProvider.getDate(itemPos)

            var prevDate: LocalDateTime? = null
            if (itemPos > 0) {
                itemPos--
                prevDate = dateProvider.getDate(itemPos)
            }

            // Compares formatted days, matching the offsets reserved in getItemOffsets.
            if (currentDate != null && dateFormatter.format(currentDate) != prevDate?.let { dateFormatter.format(it) }) {
                // The header fills the gap reserved above the view, from view.top minus
                // headerHeight up to view.top.
                val top = view.top - headerHeight
                headerBounds.set(0, top, parent.width, top + headerHeight)
                canvas.drawRect(headerBounds, backgroundPaint)
                if (currentDate != null) {
                    // The baseline centers text vertically: with ascent -30 and descent 8 it sits
                    // 11 px below the band's middle; headerHeight / 2 is integer division.
                    canvas.drawText(
                        dateFormatter.format(currentDate),
                        textStartX,
                        headerHeight / 2 + top - (textPaint.descent() + textPaint.ascent()) / 2,
                        textPaint
                    )
                }
            }
        }
    }

    /**
     * A null date gets no header and makes the next dated item start a new one.
     */
    interface DateProvider {
        fun getDate(position: Int): LocalDateTime?
    }

}
