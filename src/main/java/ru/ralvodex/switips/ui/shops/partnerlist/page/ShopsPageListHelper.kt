/*
 * Wires a ViewPager2 to show partners one page at a time. create builds the holder factory, init
 * prepares the pager and attaches a paging adapter with pages of 10, and showPage appends each
 * loaded page. showPage and pages both cast the adapter to ShopPagePagingAdapter.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.page

import android.view.View

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.ui.shops.partnerlist.map.MapPartnerHolderFactory

/**
 * Настраивает ViewPager2 для постраничного показа партнёров.
 */
class ShopsPageListHelper private constructor(
    val viewPager: ViewPager2,
    val isLightTheme: Boolean,
    resourceReader: ResourceReader,
    factory: ShopPageHolderFactory
) {
    companion object {
        fun create(isLightTheme: Boolean, viewPager2: ViewPager2, resourceReader: ResourceReader) : ShopsPageListHelper {
            val factory = MapPartnerHolderFactory()
            return ShopsPageListHelper(viewPager2, isLightTheme, resourceReader, factory)
        }
    }

    init {
        (factory as MapPartnerHolderFactory).setupViewPager(viewPager)
        viewPager.adapter = ShopPagePagingAdapter(
            resourceReader,
            isLightTheme,
            factory,
            10
        )
        // Without clipping, neighbouring pages can draw outside the current page's bounds.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        // Keeps three pages on each side created and laid out off screen.
        viewPager.offscreenPageLimit = 3
        // The first child of a ViewPager2 is its internal RecyclerView, and this line turns off
        // its edge glow.
        viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        val pageTransform = CompositePageTransformer()
        pageTransform.addTransformer(MarginPageTransformer(0))
        pageTransform.addTransformer { _, position ->
            1 - abs(position)
        }
        viewPager.setPageTransformer(pageTransform)
    }

    /**
     * Each partner starts with a fresh favourite state taken from its own favourite flag.
     */
    fun showPage(page: List<PartnerWithPromoCount>) {
        (viewPager.adapter as ShopPagePagingAdapter).appendPage(
            page.map { count -> PartnerWithPromoCountUI(count, LceStateGeneric.fresh(count.partner.favorite)) }
        )
    }

    /**
     * Returns what the adapter has loaded so far.
     */
    val pages get() = (viewPager.adapter as ShopPagePagingAdapter).getLoadedData()
}
