/*
 * Declares the post-details screen contracts: a state holding one Post, a Post renderer, and an
 * MVI view that also emits back intents.
 */
package posts.details

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.lifestyle.Post

interface PostDetailsScreen {
    data class ViewState(
            val post: Post
    )

    interface ViewRenderer {
        fun render(post: Post)
    }

    interface View: MviView<ViewState> {
        fun backIntent(): Observable<Unit>

    }

}
