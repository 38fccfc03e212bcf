/*
 * Immutable value carrying one ViewPager2 scroll callback's arguments plus the pager itself.
 */
package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2

data class PageScrollEvent(
  val viewPager2: ViewPager2,
  val position: Int,
  val positionOffset: Float,
  val positionOffsetPixels: Int
)
