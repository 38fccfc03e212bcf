/*
 * Declares the balance-area data contract in two groups. Completable members refresh, page, save,
 * clear or send data. Observable members stream stored vouchers, orders, balances, finances,
 * finance summaries, the finance filter, QR info, order tracking and pinned currencies. Every
 * refresh and stream is keyed by a user id, and the finance ones also by a currency, except
 * clearAll, qrInfo, financeFilter, ordersTracking and pinnedCurrencies.
 */
package ru.ralvodex.switips.repository.balance

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.finance.FinanceSummary
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.order.OrderTracking
import ru.ralvodex.switips.domain.entities.voucher.Voucher

interface BalanceRepository {
    fun updateOrderTracking(id: Int, isForce: Boolean): Completable
    /**
     * PurchaseRepositoryImpl calls this with isForce set to true after a purchase registers, for
     * any user other than "__guest".
     */
    fun updateVouchers(userId: String, isForce: Boolean): Completable
    /**
     * PurchaseRepositoryImpl calls this too, merged with updateVouchers, with isForce true.
     */
    fun updateBalance(userId: String, isForce: Boolean): Completable
    fun updateOrders(userId: String, isForce: Boolean): Completable
    /**
     * page and size are passed through as given. The contract sets no base index and no bounds. A
     * null filter is allowed here and in the two summary updates.
     */
    fun nextPageFinances(userId: String, currency: String, isForce: Boolean, filter: FinanceFilter?, page: Int, size: Int): Completable
    fun updateFinancesSummary(userId: String, currency: String, isForce: Boolean, filter: FinanceFilter?): Completable
    fun updateFinancesMonthSummary(userId: String, currency: String, isForce: Boolean, filter: FinanceFilter?): Completable
    fun saveFinanceFilter(userId: String, financeFilter: FinanceFilter): Completable
    fun clearAll(): Completable
    /**
     * partner is the only nullable argument. The same three values make up QrData.
     */
    fun sendQrData(userId: String, code: String, partner: String?, deviceId: String): Completable
    fun sendFeedback(userId: String, qrCode: String): Completable
    fun vouchers(userId: String): Observable<List<Voucher>>
    fun orders(userId: String): Observable<List<Order>>
    fun balance(userId: String): Observable<List<Balance>>
    fun observeFinances(userId: String): Observable<List<Finance>>
    fun observeFinancesSummary(userId: String, currency: String): Observable<FinanceSummary>
    fun observeFinancesMonthSummaries(userId: String, currency: String): Observable<List<FinanceMonthSummary>>
    /**
     * Takes a whole Balance rather than a currency code, while pinnedCurrencies streams plain
     * strings.
     */
    fun updatePinnedBalance(userId: String, balance: Balance): Completable
    fun qrInfo(): Observable<QrInfo>
    fun financeFilter(): Observable<FinanceFilter>
    fun ordersTracking(orderId: Int): Observable<OrderTracking>
    fun pinnedCurrencies(): Observable<List<String>>
}
