/*
 * Runs promotion loading as a reactive model: the public methods wrap their arguments in a Request
 * and pass it to schedule, createCommand turns a request into a repository call, and reduce stores
 * the resulting load state in State. Screens watch progress through streams derived from
 * stateChanges. The promotion lists themselves are never kept in State and come straight from
 * repository relays.
 */
package ru.ralvodex.switips.domain.promotions

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.promotions.PromotionRepository

class PromotionModelImpl(
    val shopPromotionRepository: PromotionRepository, schedulers: AppSchedulers
) : ReactiveModel<PromotionModelImpl.Request, PromotionModelImpl.State, PromotionModelImpl.Result>(PromotionModelImpl.State(), schedulers), PromotionModel {

    /**
     * Both fields start null, meaning no load of that kind has reported yet, and the state streams
     * skip null values.
     */
    data class State(
        val loadPageState : LceStateGeneric<Unit, Throwable>? = null,
        val loadShopActionsState : LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Request {
        data class LoadShopActions(val shopId: String) : Request()
        data class LoadPage(val size: Int,
                            val number: Int,
                            val filter: PromotionsFilter) : Request()

        data class SearchPage(val size: Int,
                              val number: Int,
                              val name: String) : Request()
    }


    sealed class Result {
        data class LoadPageStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class SearchPageStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class LoadShopActionsStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Each request makes one repository call, and toLceEventObservable wraps that call's output into the
     * matching Result.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.LoadShopActions -> shopPromotionRepository.loadCampaign(request.shopId)
                .toLceEventObservable { Result.LoadShopActionsStateChange(it) }
            is Request.LoadPage -> shopPromotionRepository.loadFilteredPromotions(request.size, request.number, request.filter)
                .toLceEventObservable { Result.LoadPageStateChange(it) }
            is Request.SearchPage -> shopPromotionRepository.searchPromotions(request.size, request.number, request.name)
                .toLceEventObservable { Result.SearchPageStateChange(it) }
        }
    }

    /**
     * A search result writes loadPageState just as a page load does, so that slot shows whichever
     * of the two reported last; loadShopActionsState changes only for shop action results.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.LoadShopActionsStateChange -> previousState.copy(loadShopActionsState = commandResult.state)
            is Result.LoadPageStateChange -> previousState.copy(loadPageState = commandResult.state)
            is Result.SearchPageStateChange -> previousState.copy(loadPageState = commandResult.state)
        }
    }

    /**
     * The Results carry only Unit progress, so the page lists are read directly from the
     * repository's filteredPromotionsRelay.
     */
    override val pages : Observable<List<Promotion>>
        get() = shopPromotionRepository.filteredPromotionsRelay

    override fun loadPage(pageSize: Int, pageNumber: Int, filter: PromotionsFilter) {
        schedule(Request.LoadPage(pageSize, pageNumber, filter))
    }

    override fun searchPage(pageSize: Int, pageNumber: Int, name: String) {
        schedule(Request.SearchPage(pageSize, pageNumber, name))
    }

    /**
     * Drops states where no page load has reported, unwraps the rest, and suppresses repeats that
     * compare equal, so a change to only the shop actions slot does not re-emit the page state.
     */
    override val loadPageState get() = stateChanges
        .filter { it.loadPageState != null  }
        .map { it.loadPageState!! }
        .distinctUntilChanged()

    override fun loadShopActions(shopId: String) {
        schedule(Request.LoadShopActions(shopId))
    }

    /**
     * Follows the same pattern as loadPageState, applied to the shop actions slot.
     */
    override val loadShopActionsState get() = stateChanges
        .filter { it.loadShopActionsState != null  }
        .map { it.loadShopActionsState!! }
        .distinctUntilChanged()

    /**
     * Returns the repository's promotionsRelay, not the filtered relay that pages uses.
     */
    override fun shopActions(): Observable<List<Promotion>> = shopPromotionRepository.promotionsRelay
}
