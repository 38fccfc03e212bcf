/*
 * Gives every ViewPager page-change callback an empty body, so open subclasses override only the
 * callbacks they need.
 */
package ru.ralvodex.switips.ui.core.views

import androidx.viewpager.widget.ViewPager

open class SimplePageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
