/*
 * Serves a fixed array of prebuilt views as ViewPager pages, titled from a parallel array of
 * strings.
 */
package ru.ralvodex.switips.ui.main.purchases

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class BalancePagesAdapter(
    private val pages: Array<View>,
    private val titles: Array<String>
) : PagerAdapter() {

    /**
     * Attaches the stored view itself and returns it as the page key, which isViewFromObject then
     * compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, instantiatedObject: Any): Boolean {
        return view === instantiatedObject as View
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Count comes from titles, so pages must be at least as long or instantiateItem indexes out of
     * range.
     */
    override fun getCount(): Int = titles.size

}
