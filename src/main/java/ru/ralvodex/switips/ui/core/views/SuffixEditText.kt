/*
 * Draws a suffix after the text of a Material text field. The suffix is set through setSuffix or
 * the suffix XML attribute and always gets a leading space. With end gravity, onDraw widens the
 * right padding by the suffix width and paints the suffix in that gap. Otherwise it paints the
 * suffix at paddingLeft plus the text width. For text longer than one character, that width is the
 * suffixWidth cached by listenForTextWidth, so that method must be called for such text. The
 * suffix sits on the first line's baseline.
 */
package ru.ralvodex.switips.ui.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity

import com.google.android.material.textfield.TextInputEditText

import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.util.SimpleTextWatcher

/**
 * Text input that draws a suffix string right after the entered text.
 */
@SuppressLint("AppCompatCustomView")
open class SuffixEditText : TextInputEditText {

    private val suffixPaint = TextPaint()
    @Suppress("MemberVisibilityCanPrivate")
    protected var suffixWidth = 0F
    /**
     * Right padding from the XML, captured before onDraw starts adding the suffix width to it.
     */
    protected var originalPaddingRight = 0
    var line0bounds = Rect()
    /**
     * Suffix text size in pixels. A value of 0 means the field's own text size is used.
     */
    var suffixSize: Int = 0
    private var suffix: String = ""

    constructor(context: Context) : super(context) {
        suffixPaint?.color = currentTextColor
        suffixPaint?.textSize = textSize
        suffixPaint?.textAlign = Paint.Align.LEFT
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        suffixPaint?.color = currentTextColor
        suffixPaint?.textSize = textSize
        suffixPaint?.textAlign = Paint.Align.LEFT

        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
        super(context, attrs, defStyle) {
        suffixPaint?.color = currentTextColor
        suffixPaint?.textSize = textSize
        suffixPaint?.textAlign = Paint.Align.LEFT

        readAttributes(attrs)
    }

    fun setSuffix(s: String) {
        // A suffix of "kg" is stored as " kg", so it appears one space after the text.
        suffix = " $s"
        setCompoundDrawablesRelative(null, null, null, null)
    }

    fun listenForTextWidth() {
        addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val staticLayout = StaticLayout(
                        s, suffixPaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false)
                suffixWidth = staticLayout.getLineWidth(0)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        if (suffixPaint == null || suffix.isBlank()) super.onDraw(canvas)
        else {
            suffixPaint.color = currentTextColor
            if (gravity and Gravity.END == Gravity.END) {
                val suffixWidth = suffixPaint.measureText(suffix).toInt()
                // Recomputed from originalPaddingRight on each draw, so the padding does not grow.
                // For example, 16 px of padding plus a 40 px suffix gives 56 px, and the suffix is
                // drawn starting at width minus 56.
                setPadding(paddingLeft, paddingTop, originalPaddingRight + suffixWidth, paddingBottom)
                super.onDraw(canvas)
                drawSuffix(canvas, width - paddingRight.toFloat())
            } else {
                super.onDraw(canvas)
                // Text of zero or one character is measured directly. Longer text relies on the
                // cached suffixWidth.
                val textWidth = if (text?.length ?: 0 > 1) suffixWidth else suffixPaint.measureText(text.toString())
                drawSuffix(canvas, textWidth + paddingLeft)
            }
        }
    }

    // Redraws the suffix with the current typeface and suffix size.
    fun updateSuffix() = postInvalidate()

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        // If this runs during the superclass constructor, suffixPaint is not assigned yet, and the
        // safe call skips it.
        suffixPaint?.typeface = tf
        postInvalidate()
    }

    private fun drawSuffix(canvas: Canvas?, rightX: Float) {
        if (text != null && text!!.isNotEmpty()) {
            suffixPaint?.textSize = if (suffixSize > 0) suffixSize.toFloat() else textSize
            canvas?.let {
                suffixPaint?.let { paint ->
                    it.drawText(suffix, rightX,
                            getLineBounds(0, line0bounds).toFloat(),
                            paint)
                }
            }
            suffixPaint?.textSize = textSize
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        originalPaddingRight = paddingRight
        context.theme.obtainStyledAttributes(attrs, R.styleable.SuffixEditText, 0, 0).run {
            try {
                // Calls setSuffix only when the attribute is present. Otherwise the suffix stays
                // blank, and onDraw then does a plain draw.
                getString(R.styleable.SuffixEditText_suffix)?.let { setSuffix(it) }
                suffixSize = getDimensionPixelOffset(R.styleable.SuffixEditText_suffixSize, 0)
            } finally {
                recycle()
            }
        }
    }

}
