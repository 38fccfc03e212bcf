/*
 * Turns card and order-URL refresh requests into repository calls and tracks their progress as
 * loading, content or error states. createCommand maps each Request to a repository call whose LCE
 * events are wrapped as Results. reduce folds each Result into its own field of State. Observers
 * read card and URL data straight from the repository relays, while the update-state methods
 * derive progress from the reduced State.
 */
package ru.ralvodex.switips.domain.cards

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.cards.Cards
import ru.ralvodex.switips.repository.cards.CardRepository
import unnamed.RefreshOrderUrlMapper

class CardModelImpl (
    private val repository: CardRepository,
    appSchedulers: AppSchedulers
) : ReactiveModel<CardModelImpl.Request, CardModelImpl.State, CardModelImpl.Result>(
    initialState = CardModelImpl.State(),
    schedulers = appSchedulers
) , CardModel {

    sealed class Request {
        class RefreshCards() : Request()
        class RefreshOrderUrl() : Request()
        class LoadOrderUrl(val url: String) : Request()
    }

    sealed class Result {
        data class RefreshCardsStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshOrderUrlStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Each field stays null until the first event of its kind has been reduced, so callers can
     * tell a model that never refreshed apart from a finished refresh.
     */
    data class State (
        val refreshCardsState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshOrderUrlState: LceStateGeneric<Unit, Throwable>? = null
    )

    val cardRepository: CardRepository get() = repository

    /**
     * Data comes from the repository relay, not from State; refreshCards only changes what
     * observeCardsUpdateState reports.
     */
    override fun observeCards(): Observable<Cards> = repository.cardsRelay

    /**
     * The filter skips states where no cards refresh has happened yet, and distinctUntilChanged
     * drops repeats, so an order-URL change that leaves refreshCardsState equal emits nothing
     * here.
     */
    override fun observeCardsUpdateState() : Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter { it.refreshCardsState != null }
            .map { it.refreshCardsState!! }
            .distinctUntilChanged()

    override fun refreshCards() { schedule(Request.RefreshCards()) }


    override fun observeOrderUrl(): Observable<String> = repository.orderUrlRelay

    /**
     * Same filtering as observeCardsUpdateState. A change to the cards state alone doesn't re-emit this
     * value.
     */
    override fun observeOrderUrlUpdateState() : Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter { it.refreshOrderUrlState != null }
            .map { it.refreshOrderUrlState!! }
            .distinctUntilChanged()

    override fun loadOrderUrl(url: String) { schedule(Request.LoadOrderUrl(url)) }

    //region Implementation of Model class

    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.RefreshCards -> {
                // The lambda wraps every LCE event of the update into a RefreshCardsStateChange
                // for reduce.
                repository.updateCards2()
                    .toLceEventObservable {
                        Result.RefreshCardsStateChange(it)
                    }
            }
            is Request.RefreshOrderUrl -> {
                repository.updateOrderUrl()
                    .toLceEventObservable(RefreshOrderUrlMapper.zeroArity)
            }
            is Request.LoadOrderUrl -> {
                val url = request.url
                repository.updateOrderUrl(url)
                    .toLceEventObservable(RefreshOrderUrlMapper.oneArity)
            }
        }
    }

    /**
     * Copies the previous state and replaces only the field named by the Result, so a cards event
     * keeps the last order-URL state and an order-URL event keeps the last cards state.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.RefreshCardsStateChange -> previousState.copy(
                refreshCardsState = commandResult.state
            )
            is Result.RefreshOrderUrlStateChange -> previousState.copy(
                refreshOrderUrlState = commandResult.state
            )
        }
    }

    //endregion
}
