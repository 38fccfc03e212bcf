/*
 * Declares how a post list builds its holders for post, loading and error rows, and which
 * dimensions it uses for the current item's margin and the visible part of the next item.
 */
package adapters.posts

import android.view.ViewGroup

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.lifestyle.adapters.posts.PostHolder

interface PostHolderFactory {

    /**
     * The caller supplies the click callback and translation inputs for each post holder it
     * creates.
     */
    fun createPostHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        fullWidth: Boolean,
        postClickListener: (Post) -> Unit,
        languageCode: String,
        translateModel: TranslateModel
    ): PostHolder

    fun createLoadingHolder(parent: ViewGroup): PostHolder

    fun createErrorHolder(parent: ViewGroup): PostHolder

    fun getCurrentItemMargin(): Int

    fun getNextItemVisible(): Int
}
