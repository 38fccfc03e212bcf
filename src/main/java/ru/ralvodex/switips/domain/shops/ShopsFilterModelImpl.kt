/*
 * Runs the shops filter as a request and state model. Public update methods wrap their arguments
 * in a Request and pass it to request(). createCommand turns each Request into a repository call
 * whose loading progress becomes a Result, and reduce stores that progress in State. Filter,
 * category, search name and category id changes all feed one shared updateFilterState, while shop
 * counting feeds updateCountState. The filter, the count and the gold status are read directly
 * from the repositories, not from State.
 */
package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.shops.FilterShopsCountRepository
import ru.ralvodex.switips.repository.shops.ShopsFilterRepository
import ru.ralvodex.switips.repository.shops.ShopsFilterRepositoryImpl
import ru.ralvodex.switips.repository.status.StatusRepository

/**
 * State starts with both loading states null, and the base model receives the schedulers.
 */
class ShopsFilterModelImpl(
    private val filterRepository: ShopsFilterRepository,
    private val statusRepository: StatusRepository,
    private val filterCountRepository: FilterShopsCountRepository,
    schedulers: AppSchedulers
) : DummyReactiveModel<ShopsFilterModelImpl.Request, ShopsFilterModelImpl.State, ShopsFilterModelImpl.Result>(
    initialState = State(),
    schedulers = schedulers
), ShopsFilterModel {

    /**
     * Goes through updateFilter, so the flag change is saved as a whole-filter update and reported
     * on updateFilterState.
     */
    override fun updateFilterFlag(filter: ShopsFilter, isSwitplanctShecked: Boolean) {
        updateFilter(filter.copy(isSwitplanet = isSwitplanctShecked))
    }

    override fun observeFilter(): Observable<ShopsFilter> {
        return filterRepository.observeFilter()
    }

    /**
     * Skips states from before the first filter update, and emits a value only when it differs
     * from the one before it.
     */
    override fun observeFilterState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges.filter { it.updateFilterState != null }
            .map { it.updateFilterState!! }
            .distinctUntilChanged()
            .check()
    }

    /**
     * Works only when the injected repository is ShopsFilterRepositoryImpl; with any other
     * implementation the cast throws ClassCastException.
     */
    fun observeCoordinatesChange() = (filterRepository as ShopsFilterRepositoryImpl).filterCoordinates()

    override fun observeCount(): Observable<Int> {
        return filterCountRepository.observeCount()
    }

    override fun updateFilter(newFilter: ShopsFilter) {
        request(Request.UpdateFilter(newFilter))
    }

    override fun updateCategory(newCategory: Category, newSubcategory: Subcategory?) {
        request(Request.UpdateCategory(newCategory, newSubcategory))
    }

    /**
     * true selects BY_NEAR and false selects BY_POPULARITY; every other field of oldFilter is
     * kept.
     */
    override fun updateOrder(oldFilter: ShopsFilter, newValue: Boolean) {
        updateFilter(
            oldFilter.copy(order = if (newValue) ShopsFilter.Order.BY_NEAR else ShopsFilter.Order.BY_POPULARITY)
        )
    }

    /**
     * Four request kinds report through UpdateFilterStateChange, so a later one overwrites an
     * earlier one's loading state; only UpdateCount reports through UpdateCountStateChange. The
     * search name case also needs ShopsFilterRepositoryImpl to reach its persistence.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.UpdateFilter ->
                filterRepository.updateFilter(request.filter).toLceEventObservable { Result.UpdateFilterStateChange(it) }
            is Request.UpdateCategory ->
                filterRepository.updateCategory(request.category, request.subcategory)
                    .toLceEventObservable { Result.UpdateFilterStateChange(it) }
            is Request.UpdateSearchByName ->
                (filterRepository as ShopsFilterRepositoryImpl).shopsFilterPersistence.updateSearchByName(request.searchName)
                    .toLceEventObservable { Result.UpdateFilterStateChange(it) }
            is Request.UpdateCount -> filterCountRepository.countShops(request.filter, request.filterQueryType)
                .toLceEventObservable { Result.UpdateCountStateChange(it) }
            is Request.UpdateCategoryById ->
                filterRepository.updateCategoryById(request.id)
                    .toLceEventObservable { Result.UpdateFilterStateChange(it) }
        }
    }

    /**
     * Replaces only the field that matches the result. For example, from (filter=A, count=null),
     * an UpdateCountStateChange carrying B gives (filter=A, count=B).
     */
    override fun reduce(state: State, result: Result): State {
        return when (result) {
            is Result.UpdateFilterStateChange -> state.copy(updateFilterState = result.state)
            is Result.UpdateCountStateChange -> state.copy(updateCountState = result.state)
        }
    }

    override fun updateCount(filter: ShopsFilter, filterQueryType: FilterQueryType) {
        request(Request.UpdateCount(filter, filterQueryType))
    }

    /**
     * Follows the same pattern as observeFilterState, applied to the count field.
     */
    override fun countState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges.filter { it.updateCountState != null }
            .map { it.updateCountState!! }
            .distinctUntilChanged()
    }

    override fun goldStatus(): Observable<Boolean> =
        statusRepository.observeCashbackStatus().map { it == CashbackStatus.Gold }

    /**
     * null means no result of that kind has arrived yet.
     */
    data class State(
        val updateFilterState: LceStateGeneric<Unit, Throwable>? = null,
        val updateCountState: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * Search name and category id are nullable and are passed to the repository as given.
     */
    sealed class Request {
        data class UpdateFilter(val filter: ShopsFilter) : Request()
        data class UpdateSearchByName(var searchName: String? = null) : Request()
        data class UpdateCategoryById(var id: String? = null) : Request()
        data class UpdateCategory(val category: Category, val subcategory: Subcategory?) : Request()
        data class UpdateCount(val filter: ShopsFilter, val filterQueryType: FilterQueryType) : Request()
    }

    sealed class Result {
        data class UpdateFilterStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class UpdateCountStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }
}
