/*
 * Builds the view holders for the little post list. The error, loading and data holders each
 * inflate their own layout from the parent's context. The two getters hand out dimension resource
 * ids for the pager's current-item margin and for how much of the next item shows.
 */
package adapters.posts.litle

import adapters.posts.PostHolderFactory

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder

class ListLittlePostHolderFactory(
    languageCode: String,
    private val translateModel: TranslateModel
) : PostHolderFactory {

    /**
     * This is a dimen resource id, not a pixel size, so callers must resolve it through resources.
     */
    override fun getCurrentItemMargin(): Int =
        R.dimen.viewpager_current_item_horizontal_margin_post_litle
    override fun getNextItemVisible(): Int =
        R.dimen.viewpager_next_item_visible_post_litle

    /**
     * attachToRoot is false because the RecyclerView attaches the holder's view itself.
     */
    override fun createErrorHolder(parent: ViewGroup): PostHolder = ListLittlePostErrorHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.post_error_item, parent, false)
    )

    override fun createLoadingHolder(parent: ViewGroup): PostHolder = ListLittlePostLoadHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.post_loading_item, parent, false)
    )

    /**
     * The data holder gets the languageCode and translateModel given to this method, not the ones
     * given to the factory's constructor.
     */
    override fun createPostHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        addFavoriteOnly: Boolean,
        postClickListener: (Post) -> Unit,
        languageCode: String,
        translateModel: TranslateModel
    ): PostHolder = ListLittlePostDataHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.post_little_item, parent, false),
        resourceReader,
        languageCode,
        translateModel,
        postClickListener
    )
}
