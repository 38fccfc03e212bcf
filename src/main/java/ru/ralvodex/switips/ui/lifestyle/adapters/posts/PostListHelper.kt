/*
 * Sets up a ViewPager2 as a paged, peeking carousel of posts and forwards paging calls to its
 * adapter. The init block creates a PostsPagingAdapter with page size 10 and builds the spacing
 * from two dimension resources given by the holder factory. Callers subscribe to observePages for
 * load requests, feed results back through submitPage, and call refresh to start over. Every
 * method casts the pager's adapter to PostsPagingAdapter, so the pager must keep the adapter set
 * here.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.posts

import adapters.posts.HorizontalMarginItemDecoration
import adapters.posts.PostHolderFactory
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.Observable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class PostListHelper(
    val viewPager: ViewPager2,
    isLightTheme: Boolean,
    languageCode: String,
    private val translateModel: TranslateModel,
    private val holderFactory: PostHolderFactory,
    resourceReader: ResourceReader
) {

    init {
        viewPager.adapter = PostsPagingAdapter(
            resourceReader,
            isLightTheme,
            languageCode,
            translateModel,
            holderFactory,
            10
        )
        // Neighbouring pages are drawn outside the pager's padding and bounds, so they can peek in
        // after translation.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        // Keeps three pages attached on each side so the peeking neighbours are already laid out.
        viewPager.offscreenPageLimit = 3
        // Child 0 of a ViewPager2 is its internal RecyclerView; disabling overscroll removes the
        // edge glow.
        val recyclerView = viewPager.getChildAt(0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER


        val nextItemVisibleDelta =
            viewPager.context.resources.getDimension(holderFactory.getNextItemVisible())
        val currentItemHorizontalMarginDelta =
            viewPager.context.resources.getDimension(holderFactory.getCurrentItemMargin())
        // Both dimensions are in pixels; the sum is how far each neighbour is pulled toward the
        // centre page.
        val delta = (nextItemVisibleDelta + currentItemHorizontalMarginDelta)
        // The shift grows with distance from the current page: with a delta of 40px, position 1
        // moves -40px, position -1 moves +40px, and position 0 stays put.
        viewPager.setPageTransformer { page, position ->
            page.translationX = -delta * position
        }
        viewPager.addItemDecoration(
            HorizontalMarginItemDecoration(
                viewPager.context,
                holderFactory.getCurrentItemMargin()
            )
        )

    }

    /**
     * Wraps each Post in a PostUI before appending, so the adapter only holds PostUI items.
     */
    fun submitPage(page: List<Post>) {
        (viewPager.adapter as PostsPagingAdapter).appendPage(page.map { PostUI(it) })
    }

    fun isLoading(): Boolean {
        return (viewPager.adapter as PostsPagingAdapter).isLoadingPage
    }

    /**
     * Emits when the adapter asks for another page; the subscriber should load it and pass it to
     * submitPage.
     */
    fun observePages(): Observable<PagingAdapter.Page> {
        return (viewPager.adapter as PostsPagingAdapter).observeNextPageRequests()
    }

    fun refresh() {
        (viewPager.adapter as PostsPagingAdapter).restart()
    }
}
