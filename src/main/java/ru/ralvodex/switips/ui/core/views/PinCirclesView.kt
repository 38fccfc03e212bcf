/*
 * Draws a horizontal row of filled circles, coloured as inactive or active, and animates them.
 * Setting totalCount rebuilds the circles and requests a layout. Setting activeCount recolours the
 * existing circles in place. onMeasure sizes the view so that circles grown to largeRadius still
 * fit, and stores startX, which onDraw uses to place the first centre. Only one animatorSet field
 * is kept, and each animate call stops the previous set before starting a new one.
 */
package ru.ralvodex.switips.ui.core.views

import ru.ralvodex.base.ui.core.util.dpToPxF
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import kotlin.math.roundToInt

import ru.ralvodex.switips.ui.core.R

class PinCirclesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * Rebuilds the list only when the count changes. Every new circle starts inactive, whatever
   * activeCount holds.
   */
  var totalCount: Int = 0
    set(value) {
      val old = field
      field = value
      if (old != value) createCircles(value, 0)
    }

  /**
   * Circles with index below the value become active and the rest inactive. For example, a value
   * of 2 on four circles activates indices 0 and 1.
   */
  var activeCount: Int = 0
    set(value) {
      val old = field
      field = value
      if (old != value) {
        circles.forEachIndexed { i, c ->
          c.setState(if (i < value) CircleState.ACTIVE
          else CircleState.INACTIVE)
        }
        invalidate()
      }
    }

  private val radius: Float = context.dpToPxF(8)

  /**
   * Peak radius for both animations. onMeasure sizes each slot from this value so the circles are
   * not clipped while they grow.
   */
  private val largeRadius: Float = radius * 1.5f
  private val spacing: Float = context.dpToPxF(24)
  /**
   * X of the first circle's centre. onMeasure computes it, so it is 0 until the first measure.
   */
  private var startX: Float = 0f
  private var circles: List<Circle> = emptyList()
  private var animatorSet: AnimatorSet = AnimatorSet()

  private val inactiveColor: Int = context.getColorFromAttribute(android.R.attr.textColorTertiary)
  private val activeColor: Int = context.getColorFromAttribute(R.attr.colorAccentSecondary)
  private val errorColor: Int = context.getColorFromAttribute(R.attr.colorAccent)

  init {
    // Gives the layout preview five circles with the first one active.
    if (isInEditMode) {
      createCircles(5, 1)
    }
  }

  /**
   * Every circle turns to the error colour while its radius swells and settles back. cancel()
   * leaves each circle at its current radius, and the new animator starts from that radius, so an
   * interrupted pulse carries on without a jump.
   */
  fun animateCircles() {
    animatorSet.cancel()
    animatorSet = AnimatorSet()
    animatorSet.playTogether(circles.map { it.createStateAnimator(this) })
    animatorSet.start()
  }

  fun animateCirclesStaggered() {
    animatorSet.end()
    animatorSet = AnimatorSet()
    // Each circle's pulse starts 200 ms after the previous one. For circles 0 to 3 the delays are
    // 0, 200, 400 and 600 ms.
    animatorSet.playTogether(circles.mapIndexed { i, it -> it.createPulseAnimator(this, i * 200L) })
    animatorSet.start()
  }

  fun endAnimations() {
    animatorSet.end()
  }

  override fun onDraw(canvas: Canvas) {
    canvas.save()
    // Moves the origin to the first centre at mid-height. Each Circle then draws at (0, 0), and
    // the origin shifts by one diameter plus spacing between circles.
    canvas.translate(startX, (height / 2f))
    circles.forEach { c ->
      c.draw(canvas)
      canvas.translate(radius * 2 + spacing, 0f)
    }
    canvas.restore()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Worked example with 4 circles and no padding (r=8, large=12, spacing=24 dp): w = 96 + 72 =
    // 168 and occupied = 64 + 72 = 136. That gives startX = 16 + 8 = 24, and the row spans 16 to
    // 152, leaving 16 dp on each side.
    val w = paddingLeft + paddingRight + largeRadius * 2 * circles.size +
        spacing * (circles.size - 1)
    val h = paddingTop + paddingBottom + largeRadius * 2
    val occupiedWidth = radius * 2 * circles.size + spacing * (circles.size - 1)
    val pendingWidth = w - occupiedWidth
    val startXPadding = (pendingWidth / 2f) + radius
    startX = startXPadding
    setMeasuredDimension(w.roundToInt(), h.roundToInt())
  }

  private fun createCircles(count: Int, activeCount: Int) {
    circles = (0 until count).map { i ->
      val circle = Circle(radius, largeRadius, inactiveColor, activeColor, errorColor)
      val s = if (i < activeCount) CircleState.ACTIVE else CircleState.INACTIVE
      circle.paint.color = circle.colorFor(s)
      circle.state = s
      circle
    }

    // Asks for a new layout because the width depends on the circle count.
    requestLayout()
  }

  private class Circle(
    val radius: Float,
    val largeRadius: Float,
    val inactiveColor: Int,
    val activeColor: Int,
    val errorColor: Int
  ) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * The radius draw() actually uses. Both animators overwrite it, and it keeps its last animated
     * value after they stop.
     */
    var currentRadius = radius

    fun colorFor(state: CircleState): Int {
      return when (state) {
        CircleState.INACTIVE -> inactiveColor
        CircleState.ACTIVE -> activeColor
        CircleState.ERROR -> errorColor
      }
    }

    /**
     * The name is needed because the `state` property already generates a JVM setter
     * setState(CircleState), and the two would clash.
     */
    @JvmName("applyState")
    fun setState(value: CircleState) {
      paint.color = colorFor(value)
      state = value
    }

    var state: CircleState = CircleState.INACTIVE

    fun draw(canvas: Canvas) {
      canvas.drawCircle(0f, 0f, currentRadius, paint)
    }

    fun createPulseAnimator(view: View, delay: Long): Animator {
      // Grows from radius to largeRadius and back within 800 ms, then restarts forever.
      val va = ValueAnimator.ofFloat(radius, largeRadius, radius)
      va.interpolator = LinearInterpolator()
      va.repeatMode = ValueAnimator.RESTART
      va.repeatCount = ValueAnimator.INFINITE
      va.startDelay = delay
      va.duration = 800
      va.addUpdateListener { animationValue ->
        currentRadius = animationValue.animatedValue as Float
        view.postInvalidateOnAnimation()
      }
      return va
    }

    fun createStateAnimator(view: View): Animator {
      val radiusAnimator =
          ValueAnimator.ofFloat(currentRadius, largeRadius, radius)
      val accelerateInterpolator = LinearOutSlowInInterpolator()
      radiusAnimator.interpolator = accelerateInterpolator
      radiusAnimator.addUpdateListener { valueAnimator ->
        currentRadius = valueAnimator.animatedValue as Float
        view.postInvalidateOnAnimation()
      }
      val clrAnimator = ValueAnimator()
      // Blends from the colour of the current state to errorColor. The state field is left
      // unchanged, so a later setState restores the normal colour.
      clrAnimator.setIntValues(colorFor(state), errorColor)
      clrAnimator.setEvaluator(ArgbEvaluator())
      clrAnimator.addUpdateListener { animation ->
        paint.color = animation.animatedValue as Int
        view.postInvalidateOnAnimation()
      }
      val animatorSet = AnimatorSet()
      animatorSet.playTogether(radiusAnimator, clrAnimator)
      animatorSet.duration = 500
      return animatorSet
    }
  }

  private enum class CircleState {
    INACTIVE, ACTIVE, ERROR
  }
}
