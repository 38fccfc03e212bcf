package ru.ralvodex.switips.domain.balance.withdraw

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

interface WithdrawModel {
    fun observeCurrentType(): Observable<WithdrawType>
    fun getWithdrawVariants(currency: String): Observable<List<WithdrawVariantInfo>>
    fun updateCurrentType(type: WithdrawType)
    fun request(request: WithdrawModelImpl.Request)
    fun finishPreviousTransferSession(scopeName: String)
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
    fun calculateTransferChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun transferChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun updateCountryState(): Observable<LceStateGeneric<Unit, Throwable>>
}
