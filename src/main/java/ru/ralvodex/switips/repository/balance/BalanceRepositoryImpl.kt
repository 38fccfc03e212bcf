/*
 * Keeps a user's balances, vouchers, orders, order tracking and finance summaries in local
 * persistence, refreshing them from SwitipsApi, and hands them to callers as Observables that read
 * the stored data back as domain models. Each update method decides on the io scheduler whether to
 * fetch, from isForce alone or from the cache age. It converts the response into storage entities
 * with the private extension functions at the bottom and writes them, and the matching observe
 * method then emits through the persistence's live stream. Finance pages bypass persistence:
 * nextPageFinances pushes each page into financesRelay, which observeFinances returns. sendQrData
 * publishes the sent code and the server's answer on relays, then forces a balance and voucher
 * refresh.
 */
package ru.ralvodex.switips.repository.balance

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.balanceToDomain
import ru.ralvodex.base.ui.core.util.requireField
import ru.ralvodex.base.ui.core.util.qrReportToNetworkModel
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.BalanceResponseNM
import ru.ralvodex.switips.data.network.models.FinancesMonthSummaryNM
import ru.ralvodex.switips.data.network.models.FinancesNM
import ru.ralvodex.switips.data.network.models.FinancesSummaryNM
import ru.ralvodex.switips.data.network.models.OrderTrackingResponseNM
import ru.ralvodex.switips.data.network.models.OrdersResponseNM
import ru.ralvodex.switips.data.network.models.SendFeedbackRequestNM
import ru.ralvodex.switips.data.network.models.VouchersResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2SendQrCodeRequestNM
import ru.ralvodex.switips.data.storage.entities.BalanceSM
import ru.ralvodex.switips.data.storage.entities.FinanceMonthSummarySM
import ru.ralvodex.switips.data.storage.entities.FinanceSM
import ru.ralvodex.switips.data.storage.entities.FinanceSummarySM
import ru.ralvodex.switips.data.storage.entities.OrderSM
import ru.ralvodex.switips.data.storage.entities.OrderTrackingDetailsSM
import ru.ralvodex.switips.data.storage.entities.OrderTrackingSM
import ru.ralvodex.switips.data.storage.entities.UserProfileSM
import ru.ralvodex.switips.data.storage.entities.VoucherSM
import ru.ralvodex.switips.data.storage.persistence.BalancePersistence
import ru.ralvodex.switips.data.storage.persistence.FinanceFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesMonthSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesPersistence
import ru.ralvodex.switips.data.storage.persistence.FinancesSummaryPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence
import ru.ralvodex.switips.data.storage.persistence.OrderTrackingPersistence
import ru.ralvodex.switips.data.storage.persistence.PinnedCurrenciesPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.VoucherPersistence
import ru.ralvodex.switips.data.storage.util.cache.isCacheExpired
import ru.ralvodex.switips.domain.entities.Currency as DomainCurrency
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.finance.BonusType
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.finance.FinanceSummary
import ru.ralvodex.switips.domain.entities.finance.OperationType
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.fiscal.QrReport
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.order.OrderTracking
import ru.ralvodex.switips.domain.entities.order.OrderTrackingDetails
import ru.ralvodex.switips.domain.entities.converter.CurrencyData
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import type.Currency
import timber.log.Timber
import java.math.BigDecimal

/**
 * Besides the injected dependencies, the three relays below are the only in-memory state, so QR
 * info and finance pages reach only subscribers of this same instance.
 */
class BalanceRepositoryImpl(
    private val api: SwitipsApi,
    private val balancePersistence: BalancePersistence,
    financesPersistence: FinancesPersistence,
    private val financesSummaryPersistence: FinancesSummaryPersistence,
    private val financesMonthSummaryPersistence: FinancesMonthSummaryPersistence,
    private val pinnedCurrenciesPersistence: PinnedCurrenciesPersistence,
    private val voucherPersistence: VoucherPersistence,
    private val orderPersistence: OrderPersistence,
    private val orderTrackingPersistence: OrderTrackingPersistence,
    private val profilePersistence: ProfilePersistence,
    private val financeFilterPersistence: FinanceFilterPersistence,
    private val schedulers: AppSchedulers
) : BalanceRepository {

    /**
     * A PublishRelay replays nothing, so a subscriber to qrInfo sees only answers to sendQrData
     * calls made after it subscribed.
     */
    private val qrInfoRelay: PublishRelay<QrInfo> = PublishRelay.create()
    /**
     * The BehaviorRelay keeps the last QrData accepted in sendQrData and hands it to each new
     * subscriber.
     */
    private val qrDataRelay: BehaviorRelay<QrData> = BehaviorRelay.create()
    /**
     * Receives one list per successful nextPageFinances call. As a PublishRelay it never errors or
     * completes, and a page emitted while nobody is subscribed is dropped.
     */
    private val financesRelay: PublishRelay<List<Finance>> = PublishRelay.create()

    /**
     * Runs on the io scheduler. The Single fixed to true keeps the fetch-or-skip shape used by the
     * other update methods.
     */
    override fun updateOrderTracking(id: Int, isForce: Boolean): Completable {
        // order tracking is always reloaded from the server
        return Single.fromCallable { true }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { isCacheExpired ->
                if (isCacheExpired) {
                    api.getOrderTracking(id)
                        .flatMapCompletable { response ->
                            Completable.fromAction {
                                // A missing data or order_tracking block writes nothing and still
                                // completes normally. The id passed in is written into the entity,
                                // and ordersTracking reads it back by that same id.
                                val orderTracking = response.data?.order_tracking?.orderTrackingToStorage(id)
                                if (orderTracking != null) {
                                    orderTrackingPersistence.insertOrReplace(orderTracking)
                                }
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    override fun updateVouchers(userId: String, isForce: Boolean): Completable {
        // With isForce true, the || short-circuits and the persistence read is skipped. Otherwise
        // the newest stored updatedAt for this user decides through isCacheExpired, and that read
        // runs on io because of the subscribeOn below.
        return Single.fromCallable { isForce || isCacheExpired(voucherPersistence.getMostRecentUpdatedAt(userId)) }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { isCacheExpired ->
                if (isCacheExpired) {
                    api.getVouchers()
                        .flatMapCompletable { response ->
                            Completable.fromAction {
                                // A null vouchers list becomes empty, so nothing is written.
                                // Unlike updateBalance, nothing is cleared first; the list only
                                // goes through insertOrReplace.
                                voucherPersistence.insertOrReplace(
                                    (response.vouchers ?: emptyList()).map { it.voucherToStorage(userId) }
                                )
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    override fun updateBalance(userId: String, isForce: Boolean): Completable {
        return Single.fromCallable { isForce || isCacheExpired(balancePersistence.getMostRecentUpdatedAt(userId)) }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { isCacheExpired ->
                if (isCacheExpired) {
                    api.getBalances()
                        .flatMapCompletable { response ->
                            Completable.fromAction {
                                // clear and set run in one action, so the stored balances are
                                // replaced rather than merged, and a currency absent from the new
                                // response disappears. If the request fails, this action never
                                // runs and the old rows stay.
                                balancePersistence.clear()
                                // The six fixed currency fields come first, in this order,
                                // followed by balances2. This order becomes the stored index.
                                val balances = listOf(
                                    response.RUB,
                                    response.BYN,
                                    response.EUR,
                                    response.USD,
                                    response.UAH,
                                    response.KZT
                                ) + (response.balances2 ?: emptyList())
                                // Nulls are removed before numbering, so the index counts only
                                // present balances. For example, with RUB present, BYN and EUR
                                // null and USD present, RUB gets 0 and USD gets 1. The !! cannot
                                // throw because of the filter just before it.
                                balancePersistence.set(
                                    balances
                                        .filter { it != null }
                                        .mapIndexed { index, balance -> balance!!.balanceToStorage(userId, index) }
                                )
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    override fun updateOrders(userId: String, isForce: Boolean): Completable {
        // Uses the same cache decision as updateVouchers, based on the newest stored order time
        // for this user.
        return Single.fromCallable { isForce || isCacheExpired(orderPersistence.getMostRecentUpdatedAt(userId)) }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { isCacheExpired ->
                if (isCacheExpired) {
                    api.getOrders()
                        .flatMapCompletable { response ->
                            Completable.fromAction {
                                // A null orders list writes nothing, and stored orders are not
                                // cleared first.
                                orderPersistence.insertOrReplace(
                                    (response.orders ?: emptyList()).map { it.orderToStorage(userId) }
                                )
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    override fun nextPageFinances(
        userId: String,
        currency: String,
        isForce: Boolean,
        filter: FinanceFilter?,
        page: Int,
        size: Int
    ): Completable {
        // No cache is consulted: isForce alone decides, and false completes at once with no
        // request and no emission.
        return Single.fromCallable { isForce }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { isCacheExpired ->
                if (isCacheExpired) {
                    api.getFinances(Currency.safeValueOf(currency), filter, page, size)
                        .flatMapCompletable { response ->
                            Completable.fromAction {
                                // Each page is mapped from network model to storage entity to
                                // domain model, but nothing is written. Subscribers of
                                // observeFinances get each page as a separate list, so combining
                                // pages is up to them. A conversion that throws errors this
                                // Completable, and nothing is emitted.
                                financesRelay.accept(
                                    response.data.finances.map { it.financeToStorage(userId).financeToDomain() }
                                )
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    override fun updateFinancesSummary(
        userId: String,
        currency: String,
        isForce: Boolean,
        filter: FinanceFilter?
    ): Completable {
        // As with nextPageFinances, isForce alone decides whether to fetch.
        return Single.fromCallable { isForce }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { isCacheExpired ->
                if (isCacheExpired) {
                    api.getFinancesSummary(Currency.safeValueOf(currency), filter)
                        .flatMapCompletable { response ->
                            Completable.fromAction {
                                financesSummaryPersistence.clear()
                                // findLast takes the last entry for the requested currency. With
                                // entries RUB a, USD b, RUB c and currency RUB, c is stored. With
                                // no match, !! throws and the Completable errors, after clear
                                // above has already run.
                                val summary = response.data.balances.findLast { it.currency == currency }!!
                                financesSummaryPersistence.set(summary.financeSummaryToStorage(currency, userId))
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    override fun updateFinancesMonthSummary(
        userId: String,
        currency: String,
        isForce: Boolean,
        filter: FinanceFilter?
    ): Completable {
        return Single.fromCallable { isForce }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { isCacheExpired ->
                if (isCacheExpired) {
                    api.getFinancesMonthSummary(Currency.safeValueOf(currency), filter)
                        .flatMapCompletable { response ->
                            Completable.fromAction {
                                financesMonthSummaryPersistence.clear()
                                financesMonthSummaryPersistence.set(
                                    response.data.finances_month_summary.map {
                                        // Every entry is tagged with the currency passed in, not a
                                        // value of its own, so the stored currency is always the
                                        // requested one.
                                        it.financeMonthSummaryToStorage(currency, userId)
                                    }
                                )
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    override fun saveFinanceFilter(
        userId: String,
        financeFilter: FinanceFilter
    ): Completable {
        // The persistence Completable is returned as is, so it runs on whatever scheduler the
        // persistence or the caller sets.
        return financeFilterPersistence.updateFilter(financeFilter)
    }

    override fun clearAll(): Completable {
        // Completes at once without touching any persistence or relay.
        return Completable.complete()
    }

    override fun sendQrData(
        userId: String,
        code: String,
        partner: String?,
        deviceId: String
    ): Completable {
        // Built once so that the request and qrDataRelay carry the same values.
        val qrData = QrData(code, partner, deviceId)
        // Unlike the update methods, there is no subscribeOn here. andThen over defer builds the
        // refresh Completables only after the send succeeds. merge then runs both forced updates
        // together and fails if either one fails. A failed send skips both the relays and the
        // refresh.
        return api.sendQrCodeV2(V2SendQrCodeRequestNM(qrData.code, qrData.partner, qrData.deviceId))
            .doOnSuccess {
                // Both relays are fed only on a successful answer, and before the balance and
                // voucher refresh starts.
                qrDataRelay.accept(qrData)

                // cashback is turned into its plain string form, with no formatting.
                qrInfoRelay.accept(
                    QrInfo(it.data.shop_name, it.data.cashback.toString(), it.data.currency)
                )
            }
            .ignoreElement()
            .andThen(
                Completable.defer {
                    // refresh balances and vouchers once the code is registered
                    Completable.merge(
                        listOf(
                            updateBalance(userId, true),
                            updateVouchers(userId, true)
                        )
                    )
                }
            )
    }

    override fun sendFeedback(userId: String, qrCode: String): Completable {
        // The profile read runs on io. If get returns null, RxJava 2's fromCallable signals a
        // NullPointerException and no feedback is sent.
        return Single.fromCallable { profilePersistence.get(userId) }
            .subscribeOn(schedulers.io())
            .flatMapCompletable { profile: UserProfileSM ->
                val feedback: SendFeedbackRequestNM =
                    QrReport(profile.login, profile.email, qrCode).qrReportToNetworkModel()
                // Login, email and the QR code pass through qrReportToNetworkModel into a title
                // and a description, each sent as a separate multipart/form-data part.
                api.sendFeedback(
                    title = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        feedback.title
                    ),
                    description = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        feedback.description
                    )
                )
            }
    }


    override fun vouchers(userId: String): Observable<List<Voucher>> {
        // distinctUntilChanged compares whole lists with equals, so a write that leaves the user's
        // vouchers equal emits nothing. Each new list is logged.
        return voucherPersistence
            .getAllLive(userId)
            .toObservable()
            .distinctUntilChanged()
            .map { dbVouchers ->
                dbVouchers.map { dbVoucher ->
                    dbVoucher.voucherToDomain()
                }
            }
            .doOnNext { Timber.d("new data %s", it) }
    }

    override fun orders(userId: String): Observable<List<Order>> {
        // The same live read as vouchers, without the logging.
        return orderPersistence
            .getAllLive(userId)
            .toObservable()
            .distinctUntilChanged()
            .map { dbOrders ->
                dbOrders.map { dbOrder ->
                    dbOrder.orderToDomain()
                }
            }
    }

    override fun balance(userId: String): Observable<List<Balance>> {
        // Two filters run in sequence on the amounts as Doubles. The first keeps a currency if any
        // of its four amounts is positive. The second keeps it only if available plus awaiting
        // plus rejected is positive. So approved 5 with the others at 0 passes the first filter
        // and is dropped by the second. Available -1 with awaiting 2 passes both, since 2 > 0 and
        // -1 + 2 + 0 = 1.
        return balancePersistence
            .getLive(userId)
            .toObservable()
            .distinctUntilChanged()
            .map { dbCurrencies ->
                dbCurrencies.map {
                    // balanceToDomain comes from the shared ui util package, not from the private
                    // mappers below.
                    it.balanceToDomain()
                }
            }
            .map { currencies ->
                currencies.filter { currency ->
                    (currency.available.toDouble() > 0 ||
                            currency.awaiting.toDouble() > 0 ||
                            currency.rejected.toDouble() > 0 ||
                            currency.approved.toDouble() > 0)
                }
            }
            .map { currencies ->
                currencies.filter { currency ->
                    (currency.available.toDouble() + currency.awaiting.toDouble() + currency.rejected.toDouble()) > 0
                }
            }
    }

    override fun observeFinances(userId: String): Observable<List<Finance>> {
        // Returns the relay whatever userId is, so pages from any user's nextPageFinances reach
        // every subscriber. Nothing is read from persistence.
        return financesRelay
    }

    override fun observeFinancesSummary(
        userId: String,
        currency: String
    ): Observable<FinanceSummary> {
        // Emits only for the given user and currency, skipping an entry equal to the previous one.
        return financesSummaryPersistence.getLive(userId, currency)
            .toObservable()
            .distinctUntilChanged()
            .map {
                it.financeSummaryToDomain()
            }
    }

    override fun observeFinancesMonthSummaries(
        userId: String,
        currency: String
    ): Observable<List<FinanceMonthSummary>> {
        // A BigDecimal parse failure in the domain mapping, such as non-numeric text, errors the
        // whole stream.
        return financesMonthSummaryPersistence.getLive(userId, currency)
            .toObservable()
            .distinctUntilChanged()
            .map { dbFeed ->
                dbFeed.map { dbItem ->
                    dbItem.financeMonthSummaryToDomain()
                }
            }
    }

    /**
     * Returns the relay itself, typed as Observable, so callers only subscribe to it.
     */
    override fun qrInfo(): Observable<QrInfo> = qrInfoRelay

    override fun pinnedCurrencies(): Observable<List<String>> = pinnedCurrenciesPersistence.pinnedCurrencies()

    override fun financeFilter(): Observable<FinanceFilter> = financeFilterPersistence.filter()

    /**
     * There is no distinctUntilChanged here, so every emission of the live read is mapped. Null
     * details stay null rather than becoming an empty list.
     */
    override fun ordersTracking(orderId: Int): Observable<OrderTracking> =
        orderTrackingPersistence.getLive(orderId).toObservable()
            .map { OrderTracking(it.type, it.tpActiveAt, it.details?.map { d -> OrderTrackingDetails(d.name, d.status, d.date) }) }

    /**
     * Not part of BalanceRepository, since it has no override. Builds one CurrencyData per name in
     * the response's __type.enumValues list, with no caching and no scheduler.
     */
    fun getCurrency(): Single<List<CurrencyData>> =
        api.getCurrencies().map { response -> response.data.__type.enumValues.map { CurrencyData(it.name) } }

    override fun updatePinnedBalance(userId: String, balance: Balance): Completable {
        // fromAction without subscribeOn runs the write on the subscribing thread.
        return Completable.fromAction {
            pinnedCurrenciesPersistence.updatePinned(userId, balance)
        }
    }
}

/**
 * The !! below throws if id is null. Other fields fall back to defaults: an empty shop name, the
 * current time for the order date, "0" for amounts, Pending status, "RUB" currency and
 * LocalDateTime.MIN for process_end_date. The current time in millis stamps when the row was
 * built.
 */
private fun VouchersResponseNM.VoucherNM.voucherToStorage(userId: String): VoucherSM {
    val id = this.id
    requireField(id, "id")
    return VoucherSM(
        userId,
        id!!,
        shopName ?: "",
        dateTimeOrder ?: LocalDateTime.now(),
        amount ?: "0",
        cashBack ?: "0",
        status ?: Voucher.Status.Pending,
        currency ?: "RUB",
        System.currentTimeMillis(),
        process_end_date ?: LocalDateTime.MIN
    )
}

private fun VoucherSM.voucherToDomain(): Voucher =
    Voucher(id, shopName, orderDate, amount, cashbackAmount, status, currency, processEndDate)

/**
 * Uses the same defaults as voucherToStorage, except that a missing order date becomes
 * LocalDateTime.MIN instead of the current time.
 */
private fun OrdersResponseNM.OrderNM.orderToStorage(userId: String): OrderSM {
    val id = this.id
    requireField(id, "id")
    return OrderSM(
        userId,
        id!!,
        shopName ?: "",
        dateTimeOrder ?: LocalDateTime.MIN,
        amount ?: "0",
        cashBack ?: "0",
        status ?: Order.Status.Pending,
        currency ?: "RUB",
        System.currentTimeMillis(),
        process_end_date ?: LocalDateTime.MIN
    )
}

private fun OrderSM.orderToDomain(): Order =
    Order(id, shopName, orderDate, amount, cashbackAmount, status, currency, processEndDate)

/**
 * A missing currency is stored as "???" and missing amounts as "0". index keeps the position from
 * updateBalance's list.
 */
private fun BalanceResponseNM.balanceToStorage(userId: String, index: Int): BalanceSM =
    BalanceSM(
        userId,
        available_balance ?: "0",
        awaiting_balance ?: "0",
        rejected_balance ?: "0",
        approved_balance ?: "0",
        currency ?: "???",
        minimum_amount ?: "0",
        System.currentTimeMillis(),
        index
    )

/**
 * currency_amount is stored through toString. financeToDomain parses it back with BigDecimal,
 * which throws NumberFormatException if the text is not a number.
 */
private fun FinancesNM.FinancesDataNM.FinanceNM.financeToStorage(userId: String): FinanceSM =
    FinanceSM(userId, id, date, operation_type, currency, bonus_type, currency_amount.toString())

/**
 * Operation and bonus types go through fromRawValue, while the currency uses valueOf.
 */
private fun FinanceSM.financeToDomain(): Finance =
    Finance(
        id,
        date,
        OperationType.fromRawValue(operationType),
        BonusType.fromRawValue(bonusType),
        BigDecimal(currencyAmount),
        DomainCurrency.valueOf(currency)
    )

/**
 * The three amounts are stored as strings and parsed back with BigDecimal in
 * financeSummaryToDomain. The currency passed in is stored, not one taken from the entry.
 */
private fun FinancesSummaryNM.FinancesSummaryDataNM.FinanceSummaryNM.financeSummaryToStorage(
    currency: String,
    userId: String
): FinanceSummarySM =
    FinanceSummarySM(userId, currency, sum_out.toString(), sum_in.toString(), balance.toString())

/**
 * Unlike financeToDomain and the month mapping, the currency here goes through fromRawValue rather
 * than valueOf.
 */
private fun FinanceSummarySM.financeSummaryToDomain(): FinanceSummary =
    FinanceSummary(
        BigDecimal(payment),
        BigDecimal(calculation),
        BigDecimal(balance),
        DomainCurrency.fromRawValue(currency)
    )

/**
 * payment and calculation are kept as text and rebuilt as BigDecimal in
 * financeMonthSummaryToDomain.
 */
private fun FinancesMonthSummaryNM.FinancesMonthSummaryDataNM.FinanceMonthSummaryNM.financeMonthSummaryToStorage(
    currency: String,
    userId: String
): FinanceMonthSummarySM =
    FinanceMonthSummarySM(userId, payment.toString(), month, calculation.toString(), currency)

private fun FinanceMonthSummarySM.financeMonthSummaryToDomain(): FinanceMonthSummary =
    FinanceMonthSummary(
        BigDecimal(payment),
        BigDecimal(calculation),
        DomainCurrency.valueOf(currency),
        month
    )

/**
 * A missing type becomes an empty string and a missing tp_active_at becomes the current time. Null
 * details stay null.
 */
private fun OrderTrackingResponseNM.OrderTrackingDataNM.OrdersTrackingNM.orderTrackingToStorage(id: Int): OrderTrackingSM =
    OrderTrackingSM(
        id,
        type ?: "",
        tp_active_at ?: LocalDateTime.now(),
        details?.map { it.orderTrackingDetailsToStorage() }
    )

/**
 * Only name gets a default; status and date are passed on unchanged.
 */
private fun OrderTrackingResponseNM.OrderTrackingDataNM.OrdersTrackingNM.OrderTrackingDetailsNM.orderTrackingDetailsToStorage(): OrderTrackingDetailsSM =
    OrderTrackingDetailsSM(name ?: "", status, date)
