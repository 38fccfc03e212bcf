/*
 * Defines the hub details screen's contract: a ViewState holding optional posts and mentors pages
 * with their loading states, a View exposing user actions as RxJava Observables, and a
 * ViewRenderer that draws each part. Posts and mentors are paged separately, and each has its own
 * page trigger, state and retry stream.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class HubDetailsScreen {
    /**
     * Every field is nullable and defaults to null, so a ViewState can be built with any subset of
     * fields set.
     */
    data class ViewState(
        val nextPagePosts: List<Post>? = null,
        val nextPagePostsState: LceStateGeneric<Unit, String>? = null,

        val nextPageMentors: List<Mentor>? = null,
        val nextPageMentorsState: LceStateGeneric<Unit, String>? = null,

        val updateData: Boolean? = null
    )

    /**
     * Each method returns an Observable of one kind of user action; Unit streams carry no data.
     */
    interface View : MviView<ViewState> {
        fun loadNextPagePosts(): Observable<PagingAdapter.Page>
        fun loadNextPageMentors(): Observable<PagingAdapter.Page>


        fun mentorClicks(): Observable<Mentor>
        fun postClicks(): Observable<Post>
        fun hubClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>
        fun retryPostsClicks(): Observable<Unit>
        fun retryMentorsClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun showMentors(post: List<Mentor>)
        fun showPosts(posts: List<Post>)
        fun renderPostsState(state: LceStateGeneric<Unit, String>)
        fun renderMentorsState(state: LceStateGeneric<Unit, String>)
        fun setUpdateData(updateData: Boolean?)
    }
}
