/*
 * Sets the contract between the mentor search presenter and its view. View supplies the
 * user-intent Observables, ViewRenderer has one render method for each ViewState field, and
 * ViewState holds that screen state.
 */
package mentors.search

import io.reactivex.Observable

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

interface SearchMentorListScreen {

    interface View : MviView<ViewState> {
        fun loadNextPageIntent(): Observable<PagingAdapter.Page>

        fun navigationClicks(): Observable<Unit>

        fun queryIntent(): Observable<String>

        fun choiceMentorIntent(): Observable<Mentor>
    }

    interface ViewRenderer {
        fun renderMentors(mentors: MutableList<Mentor>?)

        fun renderUpdateData(updateData: Boolean?)

        fun renderSearchName(searchName: String?)

        fun renderLoadPageState(state: LceStateGeneric<Unit, String>?)

    }

    /**
     * Every field defaults to null, so a bare ViewState() carries nothing, and the controller's
     * renderers do nothing for null values.
     */
    data class ViewState(
        val nextPageMentors: MutableList<Mentor>? = null,
        val nextPageMentorsState: LceStateGeneric<Unit, String>? = null,
        val updateData: Boolean? = null,
        val searchName: String? = null
    )

}
