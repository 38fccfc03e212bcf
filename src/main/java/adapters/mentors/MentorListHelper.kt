/*
 * Wires a RecyclerView to a MentorsPagingAdapter and gives screens a small API over it: show
 * placeholders, append pages of mentors, observe next-page requests and click events, check
 * emptiness and restart. The adapter is created once in init, and each later method reaches it by
 * casting recyclerView.adapter. The RecyclerView must therefore keep that adapter for the helper's
 * lifetime, or the casts throw ClassCastException.
 */
package adapters.mentors

import adapters.mentors.list.ListMentorHolderFactory
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class MentorListHelper(
    private val recyclerView: RecyclerView,
    isLightTheme: Boolean,
    languageCode: String,
    private val translateModel: TranslateModel,
    factory: MentorHolderFactory,
    resourceReader: ResourceReader,
) {


    /**
     * setupRecyclerView runs on the RecyclerView before the adapter is attached, and the adapter
     * is built with a page size of 6.
     */
    init {
        factory.setupRecyclerView(recyclerView)
        recyclerView.adapter = MentorsPagingAdapter(
            resourceReader,
            isLightTheme,
            languageCode,
            translateModel,
            factory,
            6
        )
    }

    fun showLoader() = (recyclerView.adapter as MentorsPagingAdapter).showLoadingPlaceholders()
    // appendPage already replaces the loading placeholders with the page.
    fun hideLoader() = Unit
    /**
     * Each Mentor is wrapped in MentorUI, whose getUniqueId is the mentor id.
     */
    fun setMentors(page: List<Mentor>) {
        (recyclerView.adapter as MentorsPagingAdapter).appendPage(page.map(::MentorUI))
    }

    /**
     * Backed by a PublishRelay, so subscribers only receive clicks made after they subscribe.
     */
    fun getAdapterEvents(): Observable<MentorAdapterEvent> =
        (recyclerView.adapter as MentorsPagingAdapter).adapterEventRelay

    fun isEmpty() = (recyclerView.adapter as MentorsPagingAdapter).hasNoLoadedData()
    fun getPageStates(): Observable<PagingAdapter.Page> = (recyclerView.adapter as MentorsPagingAdapter).observeNextPageRequests()
    fun reload() = (recyclerView.adapter as MentorsPagingAdapter).restart()

    companion object {
        // Default entry point. It builds the list-style factory with the same language code and
        // TranslateModel that the adapter receives.
        fun create(
            recyclerView: RecyclerView,
            isLightTheme: Boolean,
            languageCode: String,
            translateModel: TranslateModel,
            resourceReader: ResourceReader,

        ) =
            MentorListHelper(
                recyclerView,
                isLightTheme,
                languageCode,
                translateModel,
                ListMentorHolderFactory(
                    languageCode,
                    translateModel,

                    ),
                resourceReader
            )


    }


}
