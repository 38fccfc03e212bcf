/*
 * Declares card and order-URL streams alongside Completable commands that refresh them. The order
 * URL update has both a no-argument and a String overload.
 */
package ru.ralvodex.switips.repository.cards

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.cards.Cards

interface CardRepository {
    val cardsRelay: Observable<Cards>
    val orderUrlRelay: Observable<String>
    fun updateCards2(): Completable
    fun updateOrderUrl(): Completable
    fun updateOrderUrl(url: String): Completable
}
