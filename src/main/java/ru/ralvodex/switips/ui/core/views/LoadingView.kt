/*
 * Draws a placeholder shape filled with a horizontally repeating linear gradient that keeps
 * scrolling. The constructors create the paint and read the corner radius and colors.
 * onSizeChanged builds the shader and a rectangle path the size of the view, then starts a
 * TimeAnimator. Each tick advances offset and invalidates. onDraw shifts the canvas one way and
 * the path the other, so the shape stays still while the gradient moves under it. The animation
 * starts on attach if the view already has a size, and stops on detach, resetting offset to zero.
 */
package ru.ralvodex.switips.ui.core.views

import android.animation.TimeAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import ru.ralvodex.switips.ui.core.R

/**
 * Заглушка загрузки с бегущим градиентом
 */
class LoadingView : View {

    companion object {
        /**
         * Five colors give four color steps: gray, one white band, then gray again.
         */
        private val defaultColors = intArrayOf(
            Color.GRAY, Color.GRAY, Color.WHITE, Color.GRAY, Color.GRAY
        )

        private const val BASE_GRADIENT_ANIMATION_TIME = 25
        private const val GRADIENT_ANIMATION_STEP = .025f
    }

    private var clipPath: Path? = null
    private val gradientPath = Path()
    private var paint: Paint? = null

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private var gradientColors = defaultColors

    private val animator: TimeAnimator = TimeAnimator()
    private var elapsedTime = 0L
    private var offset: Float = 0f

    private fun runGradientAnimation() {
        stopGradientAnimation()
        // One less than the color count. For example, the 5 default colors give 4 steps.
        val colorStepsCount = gradientColors.lastIndex
        animator.setTimeListener { _, _, dt ->
            val maxOffset = (width * colorStepsCount).toLong()
            // Wraps offset back to zero once it passes the period that the shader repeats with.
            // This tick adds no time.
            if (offset > maxOffset) {
                offset = 0f
            } else {
                // Leftover milliseconds carry over between ticks, and only whole 25 ms periods
                // move the gradient. For example, 10 carried plus dt 16 gives 26, which is one
                // period with 1 left over, so offset grows by 800 * 0.025 = 20 px.
                val time = elapsedTime + dt
                val fraction = time % BASE_GRADIENT_ANIMATION_TIME
                elapsedTime = fraction
                offset += time / BASE_GRADIENT_ANIMATION_TIME * maxOffset * GRADIENT_ANIMATION_STEP
            }
            invalidate()
        }
        animator.start()
    }

    private fun stopGradientAnimation() {
        animator.cancel()
        elapsedTime = 0
        offset = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that is not yet sized waits for onSizeChanged to start the animation.
        if (width > 0 && height > 0) {
            runGradientAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        stopGradientAnimation()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        if (paint != null) {
            canvas.save()
            // The canvas moves left by offset, and the path is copied into gradientPath shifted
            // right by the same amount. The shape therefore lands at its usual place while the
            // shader, fixed to canvas coordinates, appears to slide. Before the first size change,
            // clipPath is null and gradientPath stays empty, so nothing is drawn.
            canvas.translate(-offset, 0f)
            clipPath?.offset(offset, 0f, gradientPath)
            canvas.drawPath(gradientPath, paint)
            canvas.restore()
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient spans one view width per color step. For example, 5 colors in a 200 px view
        // give 800 px, and REPEAT tiles it beyond that.
        val shader = LinearGradient(
            0f, height / 2f,
            (width * (gradientColors.size - 1)).toFloat(), height / 2f,
            gradientColors, null, Shader.TileMode.REPEAT
        )
        paint?.shader = shader
        val width = width.toFloat()
        val height = height.toFloat()
        val mid = height / 2
        // Starts and ends mid-way down the left edge rather than at a corner, so all four corners
        // sit between two segments for the CornerPathEffect to round.
        clipPath = Path().apply {
            moveTo(0f, mid)
            lineTo(0f, 0f)
            lineTo(width, 0f)
            lineTo(width, height)
            lineTo(0f, height)
            lineTo(0f, mid)
        }
        runGradientAnimation()
    }

    /**
     * Each color is doubled. For example, [A, B] becomes [A, A, B, B], so with even spacing every
     * color holds a flat band before blending into the next. The shader picks the new colors up
     * only at the next onSizeChanged.
     */
    fun setGradientStatesColors(statesColors: List<Int>) {
        gradientColors = with(ArrayList<Int>()) {
            statesColors.forEach {
                add(it)
                add(it)
            }
            toIntArray()
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Without this, onDraw would not be called for this plain View.
        setWillNotDraw(false)
        paint = Paint().apply {
            // This color is overridden by the shader once onSizeChanged sets it.
            color = gradientColors[0]
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        if (attrs != null) {
            val styledAttrs = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.LoadingView,
                0, 0
            )
            // With no radius given, the radius is 0 and corners stay sharp.
            val gradientRadius = styledAttrs.getDimensionPixelSize(R.styleable.LoadingView_gradient_radius, 0)
            paint?.pathEffect = CornerPathEffect(gradientRadius.toFloat())

            val colorsId = styledAttrs.getResourceId(R.styleable.LoadingView_gradient_colors, 0)
            if (colorsId != 0) {
                val colors = resources.obtainTypedArray(colorsId)
                // Entries that cannot be read as colors fall back to black.
                val statesColors = (0 until colors.length()).map { i ->
                    colors.getColor(i, Color.BLACK)
                }
                setGradientStatesColors(statesColors)
                colors.recycle()
            }
            styledAttrs.recycle()
        }
    }
}
