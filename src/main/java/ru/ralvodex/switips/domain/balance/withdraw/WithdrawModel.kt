/*
 * Declares the withdrawal flow: choosing type and country, listing variants for a currency,
 * setting amount and properties per named scope, calculating and starting a transfer with a
 * password, and checking availability. Every command method returns nothing, so results and
 * progress can only be read from the observable members. request takes WithdrawModelImpl.Request,
 * so callers depend on the implementation's request type.
 */
package ru.ralvodex.switips.domain.balance.withdraw

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo
import ru.ralvodex.switips.repository.balance.withdraw.WithdrawRepository

interface WithdrawModel {
    /**
     * Exposed as a property, so callers can reach the repository directly.
     */
    val withdrawRepository: WithdrawRepository
    fun observeCurrentType(): Observable<WithdrawType>
    fun getWithdrawVariants(currency: String): Observable<List<WithdrawVariantInfo>>
    fun updateCurrentType(type: WithdrawType)
    fun request(request: WithdrawModelImpl.Request)
    fun finishPreviousTransferSession(scopeName: String)
    /**
     * properties may be null here, while prepareWithdraw requires a list.
     */
    fun setWithdrawProperties(scopeName: String, type: WithdrawType, amount: String, properties: List<Transfer.Property>?)
    fun prepareWithdraw(amount: String, type: WithdrawType, properties: List<Transfer.Property>, pass: String)
    fun transferSuccessRelay(): Observable<Unit>
    fun getAmountRelay(): Observable<String>
    fun withdrawCountry(): Observable<Country>
    fun updateCountry(country: Country)
    fun startTransfer(transfer: Transfer, pass: String)
    fun calculateTransfer(transfer: Transfer, withdrawVariantInfo: WithdrawVariantInfo)
    fun withdrawAvailableChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun observeWithdrawAvailable(): Observable<Unit>
    fun checkWithdrawAvailable()
    fun currentTypeStateChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun withdrawTypesStateChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun calculateTransferChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun transferChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun updateCountryState(): Observable<LceStateGeneric<Unit, Throwable>>
}
