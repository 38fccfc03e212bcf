/*
 * Declares what the main screen can call: observable streams for balances, purchases, promotions
 * and QR state, plus commands that start refreshes, send a QR code or clear stored QR results.
 */
package ru.ralvodex.switips.domain.main

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.main.OrderOrVoucher
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

/**
 * The members MainModelImpl offers to the main screen.
 */
interface MainModel {
    val refreshRelay: PublishRelay<Unit>
    val balanceState: Observable<LceStateGeneric<Unit, Throwable>>
    /**
     * Starts the refresh without returning anything; its progress arrives through
     * refreshPromotionsState and refreshState.
     */
    fun refreshPromotions(force: Boolean)
    /**
     * phone is nullable, so a code can be sent without one.
     */
    fun applyQrCode(code: String, phone: String?)
    fun clearQrCodeState()
    fun refreshState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun balance(): Observable<List<Balance>>
    fun purchases(): Observable<List<OrderOrVoucher>>
    fun userPromotions(): Observable<List<Promotion>>
    fun refreshPromotionsState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun qrInfo(): Observable<QrInfo>
    fun qrReportSendState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun clearQrReport()
}
