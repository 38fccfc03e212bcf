/*
 * Declares card-list and order-URL access: refresh and load calls return nothing, and their data
 * and progress states come on separate observables.
 */
package ru.ralvodex.switips.domain.cards

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.cards.Cards

interface CardModel {
    fun observeCards(): Observable<Cards>
    fun observeCardsUpdateState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshCards()
    fun observeOrderUrl(): Observable<String>
    fun observeOrderUrlUpdateState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun loadOrderUrl(url: String)
}
