/*
 * Contract for the balance domain: void methods start work, such as refreshing balances, vouchers
 * and orders, sending QR codes, paging finances or loading order tracking, and Observable methods
 * expose results. Each kind of work has a matching state stream of LceStateGeneric<Unit,
 * Throwable>, while data such as balances, finances, vouchers, orders and summaries arrives on
 * separate streams. A caller subscribes to both the state and data streams, then calls the trigger
 * method.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.finance.FinanceSummary
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.order.OrderTracking
import ru.ralvodex.switips.domain.entities.voucher.Voucher

interface BalanceModel {
    /**
     * State streams carry Unit rather than data, so a subscriber needs the matching data stream,
     * for example balances(), to see what a refresh returned.
     */
    fun refreshAllState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshVouchersState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshOrdersState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun qrCodeSendState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun qrReportState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun loadOrderTrackingState(): Observable<LceStateGeneric<Unit, Throwable>>
    /**
     * The skipCache flag here, and on refreshVouchers and refreshOrders, asks for fresh data
     * instead of what the implementation has cached.
     */
    fun refreshAll(skipCache: Boolean)
    fun refreshVouchers(skipCache: Boolean)
    fun refreshOrders(skipCache: Boolean)
    /**
     * qrPartner defaults to null, so callers may pass only the code; progress is reported on
     * qrCodeSendState().
     */
    fun sendQrCode(code: String, qrPartner: String? = null)
    /**
     * Paging is explicit through page and size, and the rows surface through finances() rather
     * than a return value.
     */
    fun pageFinances(currency: Currency, financeFilter: FinanceFilter?, page: Int, size: Int)
    fun updateFilterFinance(financeFilter: FinanceFilter)
    fun sendQrReport(code: String)
    fun balances(): Observable<List<Balance>>
    fun pinnedCurrencies(): Observable<List<String>>
    fun finances(): Observable<List<Finance>>
    fun vouchers(): Observable<List<Voucher>>
    fun orders(): Observable<List<Order>>
    fun updatePinned(balance: Balance)
    fun qrInfo(): Observable<QrInfo>
    /**
     * These two methods pair with qrCodeSendState() and qrReportState() respectively.
     */
    fun clearQrCodeState()
    fun clearQrReportState()
    fun financeFilter(): Observable<FinanceFilter>
    /**
     * The pair can be set at once or per side through updateFrom and updateTo; fromTo() observes
     * the result.
     */
    fun updateFromTo(fromTo: ConverterFromTo)
    fun updateFrom(from: String)
    fun updateTo(to: String)
    /**
     * Observing and loading are split: loadOrderTracking(orderId) starts the request,
     * loadOrderTrackingState() reports it, and this stream delivers the tracking.
     */
    fun orderTracking(orderId: Int): Observable<OrderTracking>
    fun loadOrderTracking(orderId: Int)
    /**
     * Summaries are read per currency through financesSummary(currency), with progress on
     * refreshFinancesSummaryState().
     */
    fun refreshFinancesSummary(currency: Currency, financeFilter: FinanceFilter?)
    fun financesSummary(currency: Currency): Observable<FinanceSummary>
    fun refreshFinancesState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshFinancesSummaryState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshFinancesMonthSummaryState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshFinancesMonthSummary(currency: Currency, financeFilter: FinanceFilter?)
    fun financesMonthSummaries(currency: Currency): Observable<List<FinanceMonthSummary>>
    fun fromTo(): Observable<ConverterFromTo>
}
