/*
 * Backs the main screen with promotion data from a repository, and hands balance, purchase and QR
 * operations to a balance model. Only promotion refreshing goes through ReactiveModel:
 * refreshPromotions schedules a request, createCommand turns it into results, and reduce stores
 * each result's LCE state. refreshPromotionsState reads that state back from stateChanges. The
 * other members pass straight through to the balance model.
 */
package ru.ralvodex.switips.domain.main

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import authentication.ServiceResponse
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.entities.main.OrderOrVoucher
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.promotions.PromotionRepository

class MainModelImpl @Inject constructor(
    private val promotionRepository: PromotionRepository,
    val balanceModel: BalanceModel,
    schedulers: AppSchedulers
) : ReactiveModel<MainModelImpl.Request, MainModelImpl.State, MainModelImpl.Result>(State(), schedulers),
    MainModel {

    sealed class Request {
        class RefreshPromotions : Request()
    }

    sealed class Result {
        data class RefreshPromotionsStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Holds null until the first refresh result is reduced, which is why readers filter before
     * unwrapping.
     */
    data class State(val refreshPromotionsState: LceStateGeneric<Unit, Throwable>? = null) {
        /**
         * Builds a new State from this value alone, so if State gains more fields they must be
         * passed here too or they reset to their defaults.
         */
        fun withRefreshPromotionsState(state: LceStateGeneric<Unit, Throwable>?) = State(state)
    }

    override val refreshRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()

    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when(request) {
            is Request.RefreshPromotions -> {
                // Each LCE state emitted while loading is wrapped as a
                // RefreshPromotionsStateChange for reduce.
                promotionRepository.loadUserPromotions()
                    .toLceEventObservable { Result.RefreshPromotionsStateChange(it) }
            }
        }
    }

    override fun reduce(previousState: State, commandResult: Result): State {
        return when(commandResult) {
            is Result.RefreshPromotionsStateChange -> previousState.withRefreshPromotionsState(commandResult.state)
        }
    }

    /**
     * The getter calls balanceModel.qrCodeSendState() again on each read of the property.
     */
    override val balanceState: Observable<LceStateGeneric<Unit, Throwable>>
        get() = balanceModel.qrCodeSendState()


    /**
     * Not part of MainModel, so it is reachable only through a MainModelImpl reference.
     */
    val loadServiceInfo: Observable<ServiceResponse>
        get() = promotionRepository.serviceInfo()

    override fun refreshPromotions(force: Boolean) {
        // force reaches only the balance refresh; the promotions request is scheduled the same way
        // whatever its value.
        balanceModel.refreshAll(force)
        schedule(Request.RefreshPromotions())
    }

    override fun applyQrCode(code: String, phone: String?) {
        balanceModel.sendQrCode(code, phone)
    }

    override fun clearQrCodeState() {
        balanceModel.clearQrCodeState()
    }

    override fun refreshState() = balanceModel.refreshAllState()

    override fun balance() = balanceModel.balances()

    /**
     * The three newest orders and vouchers together.
     */
    override fun purchases(): Observable<List<OrderOrVoucher>> =
        Observable.combineLatest(balanceModel.orders(), balanceModel.vouchers(), PurchasesCombiner).map(PurchasesLimiter)

    override fun userPromotions(): Observable<List<Promotion>> = promotionRepository.userPromotionsRelay

    override fun refreshPromotionsState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(PromotionsStateFilter).map(PromotionsStateMapper)

    override fun qrInfo() = balanceModel.qrInfo()

    override fun qrReportSendState() = balanceModel.qrReportState()

    override fun clearQrReport() = balanceModel.clearQrReportState()
}
