/*
 * Tracks a loading status for six kinds of lifestyle data and exposes the loaded lists straight
 * from the repository. Public methods turn a call into a Request and pass it to schedule.
 * createCommand runs the matching repository load and wraps its progress as a Result, and reduce
 * stores that Result in one State field. Each status observable reads one field back out of
 * stateChanges, while the list observables read repository streams directly, so a load's progress
 * and its data arrive on separate channels. Country choices are written with setCountries and read
 * back by countrySelections.
 */
package ru.ralvodex.switips.domain.lifestyle

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.entities.lifestyle.Post
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.repository.lifestyles.LifestyleRepository

/**
 * Each Request maps to one repository load in createCommand, and its Result replaces exactly one
 * State field in reduce. Both when blocks are exhaustive over sealed classes, so a new
 * Request or Result subtype needs a branch in each.
 */
class LifestyleModelImpl constructor(
        private val repository: LifestyleRepository,
        appSchedulers: AppSchedulers)
    : ReactiveModel<LifestyleModelImpl.Request, LifestyleModelImpl.State, LifestyleModelImpl.Result>(LifestyleModelImpl.State(), appSchedulers),
        LifestyleModel {

    /**
     * Holds the latest status per request kind. Every field defaults to null, and the superclass
     * gets State() with all six null, so null means that kind has not reported yet.
     */
    data class State(
            val refreshHubsState    : LceStateGeneric<Unit, Throwable>? = null,
            val refreshPostsState   : LceStateGeneric<Unit, Throwable>? = null,
            val refreshMentorsState : LceStateGeneric<Unit, Throwable>? = null,
            val refreshProductsState : LceStateGeneric<Unit, Throwable>? = null,
            val refreshChannelsState : LceStateGeneric<Unit, Throwable>? = null,
            val refreshLifestyleCountriesState: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * count and page go to the repository unchanged; nothing here checks their range.
     */
    sealed class Request {
        data class RefreshHubs(
                val count: Int, val page: Int
        ) : Request()

        /**
         * hubId and mentorId are both nullable, so posts can be filtered by either, both or
         * neither; nulls go to loadPagePosts as they are.
         */
        data class RefreshPosts(
                val hubId: Int?, val mentorId: Int?,
                val count: Int, val page: Int
        ) : Request()

        /**
         * searchName may be null and is passed on to loadPageMentors unchanged.
         */
        data class RefreshMentors(
                val hubId: Int,
                val count: Int, val page: Int, val searchName: String?
        ) : Request()

        data class RefreshProductsMentor(
            val mentorId: Int,
            val count: Int,
            val page: Int
        ) : Request()

        data class RefreshChannelsMentor(
            val mentorId: Int,
            val count: Int,
            val page: Int
        ) : Request()

        /**
         * It has no parameters, so it is a singleton object and createCommand matches it with is.
         */
        object RefreshLifestyleCountries : Request()
    }

    sealed class Result {
        data class RefreshHubsStateChange(
                val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class RefreshPostsStateChange(
                val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class RefreshMentorsStateChange(
                val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class RefreshProductsStateChange(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class RefreshChannelsStateChange(
                val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class RefreshLifestyleCountriesChange(
                val state: LceStateGeneric<Unit, Throwable>
        ) : Result()
    }

    /**
     * Reads refreshProductsState, which only RefreshProductsMentor results set. reduce keeps
     * untouched fields, so once this field is set, every later State that passes through
     * stateChanges also passes the filter. A posts update, for example, re-emits the last products
     * status. The !! cannot fail because the filter has already dropped null.
     */
    override val subscriptionState: Observable<LceStateGeneric<Unit, Throwable>> get() =
            stateChanges.filter { it.refreshProductsState != null }.map { it.refreshProductsState!! }

    override val hubs: Observable<List<Hub>> get() =
            repository.hubs()


    /**
     * Only hub.id is used. The request reloads mentors of that hub, and their progress shows in
     * mentorsState, not hubsState.
     */
    override fun updateHub(hub: Hub, count: Int, page: Int, searchName: String?) {
        schedule(LifestyleModelImpl.Request.RefreshMentors(hub.id, count,  page, searchName))
    }

    override val posts: Observable<List<Post>> get() =
            repository.posts()

    override val mentors: Observable<List<Mentor>> get() =
            repository.mentors()

    /**
     * Reports loads scheduled by clearSelection, the only method that sends
     * RefreshLifestyleCountries.
     */
    override val countriesState: Observable<LceStateGeneric<Unit, Throwable>> get() =
            stateChanges.filter { it.refreshLifestyleCountriesState != null }.map { it.refreshLifestyleCountriesState!! }

    /**
     * Sends RefreshChannelsMentor for mentor.id, and its progress shows up in
     * productMentorsState.
     */
    override fun openMentor(mentor: Mentor, count: Int, page: Int) {
        schedule(LifestyleModelImpl.Request.RefreshChannelsMentor(mentor.id, count, page))
    }

    override fun selectHubMentor(hub: Hub?, mentor: Mentor?, count: Int, page: Int) {
        // A null hub or mentor becomes a null id in the request.
        schedule(LifestyleModelImpl.Request.RefreshPosts(hub?.id, mentor?.id, count, page))
    }

    override fun clearSelection() {
        // It changes no State itself; it only schedules a lifestyle-country load, reported through
        // countriesState.
        schedule(LifestyleModelImpl.Request.RefreshLifestyleCountries)
    }

    /**
     * Requests a hubs page, and its progress is reported through hubsState.
     */
    override fun setPageOffset(count: Int, page: Int) {
        schedule(LifestyleModelImpl.Request.RefreshHubs(count, page))
    }


    override val postsState: Observable<LceStateGeneric<Unit, Throwable>> get() =
        stateChanges.filter { it.refreshPostsState  != null }.map { it.refreshPostsState!!  }

    override fun setCountries(applyCountries: List<Country>) {
        // Writes to the repository directly, with no Request, so no State field or status changes.
        // countrySelections picks up the ids only on its next list.
        repository.saveCountryIds(applyCountries)
    }

    /**
     * The state argument is never read, so the same Request always leads to the same repository
     * call, whatever earlier loads reported. The lambda passed to toLceEventObservable wraps each
     * status it hands over into the Result for that Request kind, and reduce then stores it.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> =

            when (request) {
                is LifestyleModelImpl.Request.RefreshHubs -> {
                    repository.loadPageHubs( request.count, request.page)
                            .toLceEventObservable {
                                LifestyleModelImpl.Result.RefreshHubsStateChange(it)
                            }
                }
                is LifestyleModelImpl.Request.RefreshPosts -> {
                    repository.loadPagePosts(
                            request.hubId, request.mentorId,
                            request.count, request.page
                    ).toLceEventObservable {
                        LifestyleModelImpl.Result.RefreshPostsStateChange(it)
                    }
                }
                is LifestyleModelImpl.Request.RefreshMentors -> {
                    repository.loadPageMentors(
                            request.hubId,
                            request.count, request.page, request.searchName
                    ).toLceEventObservable {
                        LifestyleModelImpl.Result.RefreshMentorsStateChange(it)
                    }
                }
                is LifestyleModelImpl.Request.RefreshProductsMentor -> {
                    repository.loadGoodsProducts(
                        request.mentorId,
                        request.count, request.page
                    ).toLceEventObservable {
                        LifestyleModelImpl.Result.RefreshProductsStateChange(it)
                    }
                }
                is LifestyleModelImpl.Request.RefreshChannelsMentor -> {
                    // The channel load for openMentor lands in refreshChannelsState, while the
                    // product load above lands in refreshProductsState.
                    repository.loadChannelProducts(
                        request.mentorId,
                        request.count, request.page
                    ).toLceEventObservable {
                        LifestyleModelImpl.Result.RefreshChannelsStateChange(it)
                    }
                }

                is LifestyleModelImpl.Request.RefreshLifestyleCountries -> {
                    repository.loadLifestyleCountries()
                            .toLceEventObservable {
                                LifestyleModelImpl.Result.RefreshLifestyleCountriesChange(it)
                            }
                }
            }

    /**
     * copy builds a new State in which only the matched field changes; a RefreshPostsStateChange,
     * for example, leaves refreshHubsState as it was. A newer Result of the same kind overwrites
     * the older one, so only the latest status per kind is kept.
     */
    override fun reduce(previousState: State, commandResult: Result): State =
            when (commandResult) {
                is LifestyleModelImpl.Result.RefreshHubsStateChange -> {
                    previousState.copy(refreshHubsState = commandResult.state)
                }
                is LifestyleModelImpl.Result.RefreshPostsStateChange -> {
                    previousState.copy(refreshPostsState = commandResult.state)
                }
                is LifestyleModelImpl.Result.RefreshMentorsStateChange -> {
                    previousState.copy(refreshMentorsState = commandResult.state)
                }
                is LifestyleModelImpl.Result.RefreshChannelsStateChange -> {
                    previousState.copy(refreshChannelsState = commandResult.state)
                }
                is LifestyleModelImpl.Result.RefreshProductsStateChange -> {
                    previousState.copy(refreshProductsState = commandResult.state)
                }
                is LifestyleModelImpl.Result.RefreshLifestyleCountriesChange -> {
                    previousState.copy(refreshLifestyleCountriesState = commandResult.state)
                }
            }
    /**
     * The Boolean is true for a country whose id was saved through setCountries, read as each list
     * arrives.
     */
    override val countrySelections: Observable<List<Pair<Country, Boolean>>> get() {
        return repository.countries().map { list ->
            val savedIds = repository.loadCountryIds().orEmpty()
            // Ids are parsed with toIntOrNull: id "7" with saved ids containing 7 gives true. An
            // id that is not a decimal number, or that overflows Int, becomes null and is not
            // matched as a number.
            list.map { Pair(it, it.id.toIntOrNull() in savedIds) }
        }
    }

    override val mentorsState: Observable<LceStateGeneric<Unit, Throwable>> get() =
        stateChanges.filter { it.refreshMentorsState != null }.map { it.refreshMentorsState!! }


    /**
     * Reads repository.channelsMentors; featuredProductMentors below reads productsMentors
     * instead.
     */
    override val productMentors: Observable<List<ProductMentor>> get() =
        repository.channelsMentors()

    /**
     * Sends RefreshProductsMentor for mentor.id, and its progress shows up in
     * subscriptionState.
     */
    override fun followMentor(mentor: Mentor, count: Int, page: Int) {
        schedule(LifestyleModelImpl.Request.RefreshProductsMentor(mentor.id, count, page))
    }

    override val hubsState: Observable<LceStateGeneric<Unit, Throwable>> get() =
            stateChanges.filter { it.refreshHubsState != null }.map { it.refreshHubsState!! }

    override val featuredProductMentors: Observable<List<ProductMentor>> get() =
        repository.productsMentors()

    override val productMentorsState: Observable<LceStateGeneric<Unit, Throwable>> get() =
            stateChanges.filter { it.refreshChannelsState != null }.map { it.refreshChannelsState!! }
}
