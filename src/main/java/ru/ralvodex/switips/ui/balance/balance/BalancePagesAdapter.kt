/*
 * Shows a fixed set of pre-built views as ViewPager pages, each with a title. The page count comes
 * from titles, so pages needs at least as many entries.
 */
package ru.ralvodex.switips.ui.balance.balance

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class BalancePagesAdapter(private val pages: Array<View>, private val titles: Array<String>) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity check matches a view
     * to its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean  = view === obj as View

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun getCount(): Int = titles.size
}
