/*
 * Declares withdrawal operations. Completable commands load or change state: variants for a
 * currency, type, commissions, the type list, the country and transfer submission. Observable
 * streams expose the current type, availability and commissions.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Commissions
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

interface WithdrawRepository {
    fun getWithdrawVariants(currency: String): Observable<List<WithdrawVariantInfo>>
    fun updateWithdrawType(withdrawType: WithdrawType): Completable
    fun calculateWithdrawAmount(transfer: Transfer, withdrawVariantInfo: WithdrawVariantInfo): Completable
    /**
     * The pass string travels as a separate argument, not inside the Transfer.
     */
    fun submitTransfer(transfer: Transfer, pass: String): Completable
    fun observeCurrentType(): Observable<WithdrawType>
    /**
     * Emits Unit, so subscribers receive only the event and no data.
     */
    fun observeWithdrawAvailable(): Observable<Unit>
    fun updateCommissions(): Completable
    fun commissions(): Observable<Commissions>
    fun updateWithdrawTypeList(): Completable
    fun isWithdrawAvailable(): Completable
    fun complete(): Completable
    fun updateWithdrawCountry(userId: String, country: Country): Completable
}
