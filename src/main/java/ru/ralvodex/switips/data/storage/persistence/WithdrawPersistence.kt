/*
 * Keeps withdrawal settings: the chosen withdraw type and country, each set through a Completable
 * and watched through an Observable, plus a Completable that stores the list of withdraw variants.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

interface WithdrawPersistence {

    fun updateCurrentType(withdrawType: WithdrawType): Completable

    fun updateListWithdrawType(variants: List<WithdrawVariantInfo>): Completable

    fun currentType(): Observable<WithdrawType>

    fun updateWithdrawCountry(country: Country): Completable

    fun withdrawCountry(): Observable<Country>
}
