/*
 * Turns a ViewPager2 into a carousel of product mentors in which neighbouring pages peek in, and
 * forwards paging calls to its adapter. Construction through create sets up the adapter and layout
 * once. Every later method casts viewPager.adapter back to ProductMentorsPagingAdapter, so
 * replacing the adapter would make those methods throw. Domain pages come in through setPage, and
 * next-page requests go out through getPageEvents.
 */
package adapters.products

import adapters.posts.HorizontalMarginItemDecoration

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import io.reactivex.Observable

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.lifestyle.R

class ProductMentorListHelper private constructor(
  val viewPager: ViewPager2,
  isLightTheme: Boolean,
  languageCode: String,
  val translateModel: TranslateModel,
  resourceReader: ResourceReader
) {

  companion object {
    fun create(
      viewPager2: ViewPager2,
      isLightTheme: Boolean,
      languageCode: String,
      translateModel: TranslateModel,
      resourceReader: ResourceReader
    ) =
      ProductMentorListHelper(
        viewPager2,
        isLightTheme,
        languageCode,
        translateModel,
        resourceReader
      )
  }

  init {
    viewPager.adapter = ProductMentorsPagingAdapter(
      resourceReader,
      isLightTheme,
      languageCode,
      translateModel,
      pageSize = 5
    )
    // Turning off clipping lets the neighbouring pages, shifted by the transformer, draw outside
    // the pager's padding and bounds.
    viewPager.clipToPadding = false
    viewPager.clipChildren = false
    // Keeping up to three pages bound on each side means the shifted neighbours already exist when
    // they come into view.
    viewPager.offscreenPageLimit = 3
    // Child 0 is the pager's inner RecyclerView, so this removes its over-scroll glow.
    viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
    val nextItemVisibleDimen = viewPager.context.resources.getDimension(R.dimen.viewpager_next_item_visible)
    val currentItemHorizontalMarginDimen = viewPager.context.resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
    val offsetDimen = nextItemVisibleDimen + currentItemHorizontalMarginDimen
    // Each page shifts left in proportion to its position. With a peek of 20 px and a margin of 16
    // px, the next page (position 1) moves 36 px toward the current one.
    viewPager.setPageTransformer { page, position -> page.translationX = -offsetDimen * (position) }
    viewPager.addItemDecoration(
      HorizontalMarginItemDecoration(
        viewPager.context,
        R.dimen.viewpager_current_item_horizontal_margin
      )
    )
  }

  fun clearItems() =
    (viewPager.adapter as ProductMentorsPagingAdapter).reset()

  /**
   * refresh and restart both call the adapter's restart, so they behave the same.
   */
  fun refresh() =
    (viewPager.adapter as ProductMentorsPagingAdapter).restart()

  /**
   * Wraps each domain item in ProductMentorUI before handing the page to the adapter.
   */
  fun setPage(page: List<ProductMentor>) {
    val productMentorsUI = page.map { ProductMentorUI(it) }
    (viewPager.adapter as ProductMentorsPagingAdapter).appendPage(productMentorsUI)
  }

  fun hasNoLoadedData(): Boolean =
    (viewPager.adapter as ProductMentorsPagingAdapter).hasNoLoadedData()

  val items: List<ProductMentorUI> get() =
    (viewPager.adapter as ProductMentorsPagingAdapter).getLoadedData()

  fun getPageEvents(): Observable<PagingAdapter.Page> =
    (viewPager.adapter as ProductMentorsPagingAdapter).observeNextPageRequests()

  fun restart() =
    (viewPager.adapter as ProductMentorsPagingAdapter).restart()
}
