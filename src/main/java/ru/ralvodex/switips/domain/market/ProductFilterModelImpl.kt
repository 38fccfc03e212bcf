/*
 * Turns filter and sort-order updates into requests handled by DummyReactiveModel. createCommand
 * maps each request to a repository call, and toLceEventObservable wraps that call into
 * Result.ProductFilter events. reduce then stores each event's state in State.productFilterState.
 * The current filter itself is read straight from the repository, not from State.
 */
package ru.ralvodex.switips.domain.market

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.repository.market.ProductFilterRepository

class ProductFilterModelImpl(
    private val productFilterRepository: ProductFilterRepository,
    schedulers: AppSchedulers
) : ProductFilterModel,
    DummyReactiveModel<ProductFilterModelImpl.Request, ProductFilterModelImpl.State, ProductFilterModelImpl.Result>(
        State(),
        schedulers
    ) {

    /**
     * This is null until the first result is reduced. After that it holds the latest emitted
     * progress, content or error state of an update.
     */
    data class State(val productFilterState: LceStateGeneric<Unit, Throwable>? = null)

    sealed class Result {
        data class ProductFilter(
            val state: LceStateGeneric<Unit, Throwable>): Result()
    }

    // для каждого запроса добавить состояние спиннера, ошибки, контента в результат = добавляем в стейт

    sealed class Request {
        data class UpdateFilter(val filter: ProductFilter) : Request()
        data class UpdateOrder(val order: ProductFilter.Order) : Request()
    }

    /**
     * Both request types produce the same Result type, so an order change and a filter change
     * overwrite the same state field.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.UpdateOrder -> productFilterRepository.updateOrder(request.order)
                .toLceEventObservable { Result.ProductFilter(it) }

            is Request.UpdateFilter -> productFilterRepository.updateFilter(request.filter)
                .toLceEventObservable { Result.ProductFilter(it) }
        }
    }

    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.ProductFilter -> previousState.copy(
                productFilterState = commandResult.state
            )
        }
    }

    override fun filter(): Observable<ProductFilter> {
        return productFilterRepository.filter()
    }

    /**
     * This returns whatever request() returns. The repository call runs later inside
     * createCommand, not here.
     */
    override fun updateFilter(filter: ProductFilter) =
        request(Request.UpdateFilter(filter))

    override fun updateOrder(order: ProductFilter.Order) =
        request(Request.UpdateOrder(order))
}
