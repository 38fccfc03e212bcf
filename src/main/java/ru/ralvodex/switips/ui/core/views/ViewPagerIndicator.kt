/*
 * Shows one dot per ViewPager page in a centred horizontal row. setupWith adds a plain View per
 * adapter page with the unselected drawable and registers this view as the pager's listener. The
 * size and margin of each dot come from XML attributes. onPageSelected swaps the backgrounds of
 * the previously selected dot and the new one, using lastPosition to find the old one.
 */
package ru.ralvodex.switips.ui.core.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import ru.ralvodex.switips.ui.core.R

class ViewPagerIndicator : LinearLayout, ViewPager.OnPageChangeListener {

  /**
   * Index of the highlighted dot. It starts at 0 before any page is selected.
   */
  private var lastPosition: Int = 0
  /**
   * Unless the XML overrides them, dots take WRAP_CONTENT, which for a View without a drawable
   * size can be zero.
   */
  private var indicatorWidth: Int = LayoutParams.WRAP_CONTENT
  private var indicatorHeight: Int = LayoutParams.WRAP_CONTENT
  private var itemMargin: Int = 0
  private var selectedBackground: Drawable? = null
  private var unselectedBackground: Drawable? = null

  constructor(context: Context) : super(context) {
    readAttributes(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    readAttributes(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    readAttributes(context, attrs)
  }

  @SuppressLint("CustomViewStyleable")
  private fun readAttributes(
    context: Context,
    attrs: AttributeSet?
  ) {
    orientation = LinearLayout.HORIZONTAL
    gravity = Gravity.CENTER
    val ta = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator)
    indicatorWidth = ta.getDimensionPixelOffset(R.styleable.ViewPagerIndicator_indicatorWidth, LayoutParams.WRAP_CONTENT)
    indicatorHeight = ta.getDimensionPixelOffset(R.styleable.ViewPagerIndicator_indicatorHeight, LayoutParams.WRAP_CONTENT)
    // Applied to both sides of every dot. A value of 4 px gives 8 px between neighbouring dots and
    // 4 px at each end.
    itemMargin = ta.getDimensionPixelOffset(R.styleable.ViewPagerIndicator_indicatorItemHorizontalMargin,
        0)
    selectedBackground = ta.getDrawable(R.styleable.ViewPagerIndicator_selectedBackground)
    unselectedBackground = ta.getDrawable(R.styleable.ViewPagerIndicator_unselectedBackground)
    ta.recycle()
  }

  /**
   * A position without a child is skipped, so setupWith has to run first for dots to change.
   */
  override fun onPageSelected(position: Int) {
    getChildAt(lastPosition)?.background = unselectedBackground
    getChildAt(position)?.background = selectedBackground
    lastPosition = position
  }

  fun setupWith(pager: ViewPager) {
    pager.addOnPageChangeListener(this)
    val adapter = pager.adapter
    // Requires the pager to have an adapter already. Each call adds another listener and another
    // set of dots.
    for (i in 0 until adapter!!.count) {
      val indicatorDot = View(context)
      indicatorDot.background = unselectedBackground
      val lp = LayoutParams(indicatorWidth, indicatorHeight)
      lp.marginStart = itemMargin
      lp.marginEnd = itemMargin
      addView(indicatorDot, lp)
    }
    // Highlights the current page right away. Dot 0 is reset first because lastPosition starts at
    // 0.
    onPageSelected(pager.currentItem)
  }

  override fun onPageScrollStateChanged(state: Int) {

  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }
}
