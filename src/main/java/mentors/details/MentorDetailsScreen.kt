/*
 * Sets the contract of the mentor details screen. The View sends streams for going back,
 * reloading, and asking for the next page of posts, products or channels, and it takes ViewState
 * as input. ViewRenderer draws each part of that state on its own.
 */
package mentors.details

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

object MentorDetailsScreen {

    interface View : MviView<ViewState> {
        fun backIntents(): Observable<Unit>

        fun reloadIntents(): Observable<Unit>

        fun nextPostsPageRequests(): Observable<PagingAdapter.Page>

        fun nextProductsPageRequests(): Observable<PagingAdapter.Page>

        fun nextChannelsPageRequests(): Observable<PagingAdapter.Page>
    }

    /**
     * Each method takes the type of one ViewState field, so each list and load state can be drawn
     * apart from the rest.
     */
    interface ViewRenderer {
        fun renderMentor(mentor: Mentor)

        fun renderPostsState(state: LceStateGeneric<Unit, String>)

        fun renderProductsState(state: LceStateGeneric<Unit, String>)

        fun renderChannelsState(state: LceStateGeneric<Unit, String>)

        fun renderPosts(posts: List<Post>)

        fun renderProducts(products: List<ProductMentor>)

        fun renderChannels(channels: List<ProductMentor>)

        /**
         * Takes the flag as it is, null included, so each implementation chooses how to handle a
         * missing value.
         */
        fun renderUpdateData(updateData: Boolean?)
    }

    /**
     * Posts, products and channels each pair a list with its own load state. Every field except
     * mentor is nullable, so renderers must handle null.
     */
    data class ViewState(
        val mentor: Mentor,
        val nextPageProductsMentor: List<ProductMentor>?,
        val nextPageProductsMentorState: LceStateGeneric<Unit, String>?,
        val nextPageChannelsMentor: List<ProductMentor>?,
        val nextPageChannelsMentorState: LceStateGeneric<Unit, String>?,
        val nextPagePosts: List<Post>?,
        val nextPagePostsState: LceStateGeneric<Unit, String>?,
        val updateData: Boolean?
    )
}
