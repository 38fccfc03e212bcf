/*
 * Runs promotion filter work as a reactive model: each public update call schedules a Request,
 * createCommand turns it into a repository call whose progress becomes Result events, and reduce
 * folds those into a State with one LCE slot for filter updates and one for count loads. Callers
 * read those slots through the state-change streams, while the filter itself and the gold flag
 * come straight from repositories.
 */
package ru.ralvodex.switips.domain.promotions.filter

import ru.ralvodex.base.ui.core.util.toLceEventObservable

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.promotions.filter.PromotionsFilterRepository
import ru.ralvodex.switips.repository.status.StatusRepository

class PromotionsFilterModelImpl(
    val promotionsFilterRepository: PromotionsFilterRepository,
    private val statusRepository: StatusRepository,
    schedulers: AppSchedulers
) : ReactiveModel<PromotionsFilterModelImpl.Request,
        PromotionsFilterModelImpl.State,
        PromotionsFilterModelImpl.Result>(
    PromotionsFilterModelImpl.State(),
    schedulers
), PromotionsFilterModel {

    /**
     * Filter and category updates both report through UpdateFilterStateChange, so they share one
     * LCE slot and a caller cannot tell which of the two a state belongs to.
     */
    override fun createCommand(request: PromotionsFilterModelImpl.Request,
                               state: PromotionsFilterModelImpl.State
    ): Observable<PromotionsFilterModelImpl.Result> {
        return when (request) {
            is Request.UpdateFilter -> {
                promotionsFilterRepository
                    .updateFilter(request.filter)
                    .toLceEventObservable { Result.UpdateFilterStateChange(it) }
            }
            is Request.UpdateCategory -> {
                promotionsFilterRepository
                    .updateCategory(request.category, request.subcategory)
                    .toLceEventObservable { Result.UpdateFilterStateChange(it) }
            }
            is Request.UpdateCount -> {
                promotionsFilterRepository
                    .loadCampaignsCount(request.filter)
                    .toLceEventObservable { Result.UpdateCountStateChange(it) }
            }
        }
    }

    /**
     * Replaces only the slot the result names; copy keeps the other slot's object as is, so a
     * count result leaves updateFilterState as the very same reference.
     */
    override fun reduce(state: PromotionsFilterModelImpl.State,
                             result: PromotionsFilterModelImpl.Result): PromotionsFilterModelImpl.State {
        return when(result) {
            is Result.UpdateFilterStateChange -> state.copy(updateFilterState = result.state)
            is Result.UpdateCountStateChange -> state.copy(updateCountState = result.state)
        }
    }

    override fun updateFilter(filter: PromotionsFilter) {
        schedule(Request.UpdateFilter(filter))
    }

    override fun updateCategory(category: Category, subcategory: Subcategory?) {
        schedule(Request.UpdateCategory(category, subcategory))
    }

    override fun observeFilter(): Observable<PromotionsFilter> {
        return promotionsFilterRepository.filter()
    }

    override fun filterStateChanges(): Observable<LceStateGeneric<Unit, Throwable>> {
        // Both slots start null in State(), so this emits nothing until the first filter or
        // category update produces a state.
        return stateChanges
            .filter { it.updateFilterState != null }
            .map { it.updateFilterState!! }
            .distinctUntilChanged { previous, current -> previous === current }
    }

    override fun updateCount(filter: PromotionsFilter) {
        schedule(Request.UpdateCount(filter))
    }

    override fun countStateChanges(): Observable<LceStateGeneric<Unit, Throwable>> {
        // Nulls are skipped as above, but unlike filterStateChanges no identity check drops
        // repeated state objects.
        return stateChanges
            .filter { it.updateCountState != null }
            .map { it.updateCountState!! }
    }

    /**
     * True only for CashbackStatus.Gold; any other status maps to false.
     */
    override fun goldStatus(): Observable<Boolean> =
        statusRepository.observeCashbackStatus().map(PromotionsFilterModelImplGoldStatus1)

    /**
     * Null in a slot means no request of that kind has produced a state yet.
     */
    data class State(
        val updateFilterState: LceStateGeneric<Unit, Throwable>? = null,
        val updateCountState: LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Request {
        data class UpdateFilter(val filter: PromotionsFilter) : Request()
        data class UpdateCategory(val category: Category, val subcategory: Subcategory?) : Request()
        data class UpdateCount(val filter: PromotionsFilter) : Request()
    }

    sealed class Result {
        data class UpdateFilterStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class UpdateCountStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

}
