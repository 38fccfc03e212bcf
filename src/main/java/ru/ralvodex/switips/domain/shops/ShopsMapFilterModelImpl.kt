/*
 * Handles shop-map filter edits and shop counting as a request/reduce model. Public methods wrap
 * each call in a Request. createCommand turns that Request into one repository call, and
 * toLceEventObservable maps the call's events into Result values. reduce then copies each Result
 * into State. Filter, category, search and by-id requests write updateFilterState, while count
 * requests write updateCountState, so the two fields change independently. countState and
 * filterStateChanges read those fields from stateChanges separately, skipping nulls. The filter
 * and count values themselves come straight from the repositories' observables, not from State.
 */
package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.shops.FilterShopsCountRepository
import ru.ralvodex.switips.repository.shops.ShopsMapFilterRepository
import ru.ralvodex.switips.repository.status.StatusRepository

/**
 * The initial State has both LCE fields null, so countState and filterStateChanges emit nothing
 * until the first matching result has been reduced.
 */
internal class ShopsMapFilterModelImpl(
    val shopsMapFilterRepository: ShopsMapFilterRepository,
    statusRepository: StatusRepository,
    private val filterShopsCountRepository: FilterShopsCountRepository,
    schedulers: AppSchedulers
) : DummyReactiveModel<ShopsMapFilterModelImpl.Request, ShopsMapFilterModelImpl.State, ShopsMapFilterModelImpl.Result>(
    initialState = ShopsMapFilterModelImpl.State(),
    schedulers = schedulers
), ShopsMapFilterModel {

    override fun observeFilter(): Observable<ShopsFilter> = shopsMapFilterRepository.observeFilter()

    override fun updateFilter(filter: ShopsFilter) = request(Request.UpdateFilter(filter))
    override fun updateCategory(category: Category, subcategory: Subcategory?) {
        request(Request.UpdateCategory(category = category, subcategory = subcategory))
    }

    override fun updateSearchByName(searchName: String?) =
        request(Request.UpdateSearchByName(searchName))

    /**
     * Only isSwitplanet changes; the copy keeps every other field of the passed filter and goes
     * through the normal filter-update request.
     */
    override fun updateFilterFlag(filter: ShopsFilter, flag: Boolean) {
        val updatedFilter = filter.copy(isSwitplanet = flag)
        request(Request.UpdateFilter(updatedFilter))
    }

    override fun updateCount(filter: ShopsFilter, filterQueryType: FilterQueryType) {
        request(Request.UpdateCount(filter, filterQueryType))
    }

    /**
     * State tracks only the progress of a count, so the count numbers themselves are read from the
     * repository here.
     */
    override fun shopsCount(): Observable<Int> = filterShopsCountRepository.observeCount()

    override fun countState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(ShopsMapCountStateChangesPredicate()).map(CountStateChangesMapper())

    /**
     * Maps every filter emission to Unit, so each filter change yields exactly one count trigger.
     */
    override fun countRequests(): Observable<Unit> = observeFilter().map { Unit }

    /**
     * Has no override, so it is not part of ShopsMapFilterModel and is reachable only through the
     * concrete type.
     */
    fun filterStateChanges(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(FilterStateChangesPredicate()).map(FilterStateChangesMapper())


    /**
     * The state argument is not used. Each request kind maps to one repository call, and its
     * result type picks which State field reduce updates. UpdateCategoryById needs a non-null id,
     * since its id is forced with !!.
     */
    override fun createCommand(
        request: Request,
        state: State
    ): Observable<Result> = when (request) {
        is Request.UpdateFilter -> shopsMapFilterRepository
            .updateFilter(request.filter)
            .toLceEventObservable { Result.UpdateFilterStateChange(it) }

        is Request.UpdateCategory -> shopsMapFilterRepository
            .updateCategory(request.category, request.subcategory)
            .toLceEventObservable { Result.UpdateFilterStateChange(it) }
        is Request.UpdateSearchByName -> shopsMapFilterRepository
            .updateSearchByName(request.searchName)
            .toLceEventObservable { Result.UpdateFilterStateChange(it) }
        is Request.UpdateCount -> filterShopsCountRepository
            .countShops(request.filter, request.filterQueryType)
            .toLceEventObservable { Result.UpdateCountStateChange(it) }
          is Request.UpdateCategoryById -> shopsMapFilterRepository
            .updateCategoryById(request.id!!)
            .toLceEventObservable { Result.UpdateFilterStateChange(it) }

    }

    /**
     * Each result replaces only its own field. For example, a count result leaves a pending filter
     * state intact, and the reverse holds too.
     */
    override fun reduce(
        previousState: State,
        commandResult: Result
    ): State = when (commandResult) {
        is Result.UpdateFilterStateChange -> previousState.copy(
            updateFilterState = commandResult.state
        )
        is Result.UpdateCountStateChange -> previousState.copy(
            updateCountState = commandResult.state
        )
    }

    sealed class Request {
        data class UpdateFilter(val filter: ShopsFilter): Request()
        data class UpdateCategory(val category: Category,val subcategory: Subcategory?) :Request()
        data class UpdateSearchByName(val searchName: String?): Request()
        data class UpdateCount(val filter: ShopsFilter, val filterQueryType: FilterQueryType): Request()

        data class UpdateCategoryById(var id: String? = null): Request()
    }

    /**
     * Both results carry the same LCE type; only the subclass decides which State field is
     * written.
     */
    sealed class Result {
        data class UpdateFilterStateChange(val state: LceStateGeneric<Unit, Throwable>): Result()
        data class UpdateCountStateChange(val state: LceStateGeneric<Unit, Throwable>): Result()
    }

    /**
     * A null field means no request of that kind has produced an event yet.
     */
    data class State(
        val updateFilterState: LceStateGeneric<Unit, Throwable>? = null,
        val updateCountState: LceStateGeneric<Unit, Throwable>? = null
    )
}
