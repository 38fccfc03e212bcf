/*
 * Wraps a Post for the adapter, using the post id as unique id.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.posts

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.lifestyle.Post

data class PostUI(val post: Post): UniqueData {

    override fun getUniqueId() = post.id.toString()

    companion object {
        // Placeholder item built from Post.EMPTY and handed to PagingAdapter.
        val EMPTY = PostUI(Post.EMPTY)
    }

}
