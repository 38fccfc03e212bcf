/*
 * Paging adapter that maps post, loading and error items to holders built by PostHolderFactory.
 * Post holders get a callback that pushes a PostClick into clickRelay. The first four settings are
 * forwarded to the factory unchanged; size goes to PagingAdapter together with the empty PostUI
 * and an auto-start loading strategy.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.posts

import adapters.posts.PostHolderFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class PostsPagingAdapter(
    private val resourceReader: ResourceReader,
    private val isLightTheme: Boolean,
    private val languageCode: String,
    private val translateModel: TranslateModel,
    private val postHolderFactory: PostHolderFactory,
    size: Int
) : PagingAdapter<PostUI>(
    size,
    PostUI.EMPTY,
    AutoStartLoadingStrategy,
    0
) {
    /**
     * A PublishRelay passes each click only to subscribers present at that moment and never ends
     * with an error.
     */
    val clickRelay = PublishRelay.create<PostAdapterEvent>()

    // view types: 1 - post, 2 - loading, 3 - error
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // isLoading is checked first, so a loading item gets type 2 regardless of isContent;
        // anything neither loading nor content becomes an error item.
        return when {
            item.isLoading -> 2
            item.isContent -> 1
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> postHolderFactory.createPostHolder(parent, resourceReader, isLightTheme,
                { clickRelay.accept(PostAdapterEvent.PostClick(it)) }, languageCode, translateModel)
            2 -> postHolderFactory.createLoadingHolder(parent)
            else -> postHolderFactory.createErrorHolder(parent)
        }
    }
}
