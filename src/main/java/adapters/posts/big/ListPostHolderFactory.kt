/*
 * Supplies the big post list with its holders. Each row kind inflates its own layout without
 * attaching it to the parent, as RecyclerView requires, and wraps it in the matching holder. Post
 * holders get the resource reader, language code, translation model and click callback passed to
 * createPostHolder, not the values given to this factory's constructor. The two dimension getters
 * return resource ids, not pixel sizes.
 */
package adapters.posts.big

import adapters.posts.PostHolderFactory

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.lifestyle.R
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder

class ListPostHolderFactory(languageCode: String,
                            private val translateModel: TranslateModel
) : PostHolderFactory {

    override fun createPostHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        fullWidth: Boolean,
        postClickListener: (Post) -> Unit,
        languageCode: String,
        translateModel: TranslateModel
    ): PostHolder {
        return ListPostDataHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.post_item, parent, false),
            resourceReader,
            languageCode,
            translateModel,
            postClickListener
        )
    }

    override fun createLoadingHolder(parent: ViewGroup): PostHolder {
        return ListPostLoadHolder(LayoutInflater.from(parent.context).inflate(R.layout.post_loading_item, parent, false))
    }

    override fun createErrorHolder(parent: ViewGroup): PostHolder {
        return ListPostErrorHolder(LayoutInflater.from(parent.context).inflate(R.layout.post_error_item, parent, false))
    }

    override fun getCurrentItemMargin(): Int {
        // This is a dimen resource id; resolve it through Resources to get a size in pixels.
        return R.dimen.viewpager_current_item_horizontal_margin
    }

    override fun getNextItemVisible(): Int {
        return R.dimen.viewpager_next_item_visible
    }
}
