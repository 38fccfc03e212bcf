/*
 * Withdrawal repository that combines local persistence, the REST and GraphQL APIs and three
 * PublishRelays. Reads are live persistence streams; the update methods fetch from the network and
 * hand the response to saver classes that write to persistence, which then feeds those streams.
 * Amount calculation, transfer success and the availability check also report through the relays,
 * which do not replay, so listeners must subscribe before the Completable runs.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.apollo.SwitipsApiGraphQL
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence
import ru.ralvodex.switips.data.storage.persistence.WithdrawPersistence
import ru.ralvodex.switips.data.storage.persistence.WithdrawVariantInfoPersistence
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Commissions
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo
import ru.ralvodex.switips.repository.status.StatusRepository

class WithdrawRepositoryImpl
@Inject constructor(
        internal val persistence: WithdrawPersistence,
        internal val commissionsPersistence: CommissionsPersistence,
        internal val withdrawVariantInfoPersistence: WithdrawVariantInfoPersistence,
        internal val statusRepository: StatusRepository,
        internal val api: SwitipsApi,
        internal val schedulers: AppSchedulers,
        internal val graphQL: SwitipsApiGraphQL
) : WithdrawRepository {
    val amountRelay: PublishRelay<String> = PublishRelay.create()

    var transferSuccessRelay: PublishRelay<Unit> = PublishRelay.create()

    val withdrawAvailableRelay: PublishRelay<Unit> = PublishRelay.create()

    override fun getWithdrawVariants(currency: String): Observable<List<WithdrawVariantInfo>> {
        // switchMap re-subscribes to the stored variants each time the cashback status changes, so
        // the minimum withdrawal chosen per status follows the latest status.
        return statusRepository.observeCashbackStatus().switchMap { status ->
            withdrawVariantInfoPersistence.getAllLive()
                    .map(WithdrawVariantMapper(currency, status)).toObservable()
        }
    }

    override fun updateWithdrawType(withdrawType: WithdrawType): Completable {
        return persistence.updateCurrentType(withdrawType)
    }

    // Net amount = amount × (1 − fee) − add, rounded up to two decimals; for example "100,50" with
    // fee 0.05 and add 10 gives 95.475 − 10 = 85.475, published as "85.48" on amountRelay.
    override fun calculateWithdrawAmount(transfer: Transfer, withdrawVariantInfo: WithdrawVariantInfo): Completable {
        return Completable.fromAction {
            val addition = transfer.amount
            // A variant whose currency is null, as WithdrawVariantMapper produces when no entry
            // matches the chosen currency, makes the !! below throw, so the Completable errors.
            val fee = withdrawVariantInfo.currency?.add
            val feePercentage = withdrawVariantInfo.currency?.fee
            // A comma decimal separator is accepted by swapping it for a dot; any other
            // non-numeric text makes BigDecimal throw, which the Completable reports as an error.
            val amountDecimal = BigDecimal(addition.replace(',', '.'))
                    .multiply(BigDecimal.ONE.subtract(feePercentage!!))
                    .subtract(fee!!)
                    .setScale(2, RoundingMode.CEILING)
            // Zero or negative results, such as an amount smaller than the fixed fee, are
            // published as "0".
            val result = if (amountDecimal > BigDecimal.ZERO) amountDecimal.toString() else "0"
            amountRelay.accept(result)
        }
    }

    override fun submitTransfer(transfer: Transfer, pass: String): Completable {
        // Looked up but not sent with the transfer
        val ePayment = transfer.properties.firstOrNull { it.name == "ePayment" }?.value
        val yandex = transfer.properties.firstOrNull { it.name == "yandex" }?.value
        val qiwi = transfer.properties.firstOrNull { it.name == "qiwi" }?.value

        // The amount is parsed to Double when submitTransfer is called, not on subscribe, so a
        // malformed amount throws from this method directly; absent properties are sent as empty
        // strings, and holder, month and year are renamed to name, date_month and date_year.
        return graphQL.transfer(
                transfer.method,
                transfer.currency,
                transfer.amount.replace(',', '.').toDouble(),
                pass,
                mapOf(
                        "card" to (transfer.properties.firstOrNull { it.name == "card" }?.value
                                ?: ""),
                        "name" to (transfer.properties.firstOrNull { it.name == "holder" }?.value
                                ?: ""),
                        "date_month" to (transfer.properties.firstOrNull { it.name == "month" }?.value
                                ?: ""),
                        "date_year" to (transfer.properties.firstOrNull { it.name == "year" }?.value
                                ?: ""),
                        "currency" to (transfer.properties.firstOrNull { it.name == "currency" }?.value
                                ?: ""),
                        "country" to (transfer.properties.firstOrNull { it.name == "country" }?.value
                                ?: "")
                )
        )
                .subscribeOn(schedulers.io())
                .doOnSuccess {
                    // Signalled only after the server call succeeds, before the returned
                    // Completable completes.
                    transferSuccessRelay.accept(Unit)
                }.ignoreElement()
    }

    override fun observeCurrentType(): Observable<WithdrawType> = persistence.currentType()

    override fun commissions(): Observable<Commissions> = commissionsPersistence.getAllLive().map(CommissionsMapper).toObservable()

    override fun observeWithdrawAvailable(): Observable<Unit> = withdrawAvailableRelay

    override fun updateCommissions(): Completable =
        api.paymentCommissions().subscribeOn(schedulers.io()).doOnSuccess(CommissionsSaver(this)).ignoreElement()

    override fun updateWithdrawTypeList(): Completable =
        graphQL.fetchWithdrawVariants().doOnSuccess(WithdrawTypeListSaver(this)).ignoreElement()

    // A profile without a pay password errors here and never reaches WithdrawAvailableAction;
    // otherwise the time check is subscribed, and withdrawAvailableRelay emits only if it
    // completes.
    override fun isWithdrawAvailable(): Completable =
        api.getProfile().subscribeOn(schedulers.io()).map(WithdrawAvailabilityCheck(this))
            .flatMapCompletable { it as Completable }.doOnComplete(WithdrawAvailableAction(this))

    override fun complete(): Completable {
        return Completable.complete()
    }

    override fun updateWithdrawCountry(userId: String, country: Country): Completable {
        return persistence.updateWithdrawCountry(country)
    }
}
