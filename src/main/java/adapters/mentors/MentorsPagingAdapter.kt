/*
 * Paging adapter for mentor rows. It picks a view type from each item's loading or content state
 * and lets the injected MentorHolderFactory build the matching holder. Clicks on mentor rows are
 * pushed into adapterEventRelay as MentorClick events, which the helper exposes to screens.
 */
package adapters.mentors

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class MentorsPagingAdapter(
    private val resourceReader: ResourceReader,
    private val isLightTheme: Boolean,
    private val languageCode: String,
    private val translateModel: TranslateModel,
    private val holderFactory: MentorHolderFactory,
    pageSize: Int,
) : PagingAdapter<MentorUI>(pageSize, MentorUI.EMPTY, AutoStartLoadingStrategy, 0) {

    val adapterEventRelay: PublishRelay<MentorAdapterEvent> = PublishRelay.create()

    // View types: 1 - mentor, 2 - loading, 3 - default
    override fun getItemViewType(position: Int): Int {
        // isLoading is tested before isContent, so an item with both flags still gets loading type
        // 2. An item with neither flag falls through to 3.
        val item = items[position]
        return when {
            item.isLoading -> 2
            item.isContent -> 1

            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each mentor holder gets a callback that wraps the clicked Mentor in MentorClick and
            // publishes it on the relay.
            1 -> holderFactory.createMentorHolder(
                parent = parent,
                resourceReader = resourceReader,
                isLightTheme = isLightTheme,
                hubClicks = { adapterEventRelay.accept(MentorAdapterEvent.MentorClick(it)) },
                languageCode = languageCode,
                translateModel = translateModel
            )
            2 -> holderFactory.createLoadingHolder(parent)
            else -> holderFactory.createDefaultHolder(parent)
        }
    }
}
