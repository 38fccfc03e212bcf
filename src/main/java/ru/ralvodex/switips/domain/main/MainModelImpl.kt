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
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.repository.promotions.PromotionRepository

class MainModelImpl @Inject constructor(
    private val promotionRepository: PromotionRepository,
    private val balanceModel: BalanceModel,
    schedulers: AppSchedulers
) : ReactiveModel<MainModelImpl.Request, MainModelImpl.Result, MainModelImpl.State>(State(), schedulers),
    MainModel {

    sealed class Request {
        class RefreshPromotions : Request()
    }

    sealed class Result {
        data class RefreshPromotionsStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    data class State(val refreshPromotionsState: LceStateGeneric<Unit, Throwable>? = null) {
        /**
         * Builds a whole new State; safe only while State holds this single field.
         */
        fun withRefreshPromotionsState(state: LceStateGeneric<Unit, Throwable>?) = State(state)
    }

    private val refreshRelay = PublishRelay.create<Unit>()

    override fun createCommand(request: Request, state: State): Observable<out Result> {
        return when(request) {
            is Request.RefreshPromotions -> {
                // Each LCE emission of the promotions load becomes one state change for reduce.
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
     * Despite the name, this exposes the QR code send state from the balance model.
     */
    val balanceState: Observable<LceStateGeneric<Unit, Throwable>>
        get() = balanceModel.qrCodeSendState


    val loadServiceInfo: Observable<ServiceResponse>
        get() = promotionRepository.serviceInfo()

    /**
     * force reaches only the balance refresh; promotions are reloaded on every call.
     */
    fun refreshPromotions(force: Boolean) {
        balanceModel.refreshAll(force)
        schedule(Request.RefreshPromotions())
    }

    fun applyQrCode(code: String, phone: String?) {
        balanceModel.sendQrCode(code, phone)
    }

    fun clearQrCodeState() {
        // Cleared through the balance model's own request queue, not this model's.
        balanceModel.schedule(BalanceModelImpl.Request.ClearQrCodeState())
    }
}
