/*
 * Fetches card and order-URL data from SwitipsApi and pushes the mapped results into PublishRelays
 * that consumers subscribe to. updateCards2 hands the card response to UpdateCards2Function, which
 * emits to cards2Relay and then chains a Google Pay request whose result goes to addGPayRelay. The
 * order URL reaches orderUrlRelay through UpdateOrderUrlFunction or an inline lambda. Because
 * these are PublishRelays, a subscriber sees only values emitted after it subscribes.
 */
package ru.ralvodex.switips.repository.cards

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.Card2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrder2Persistence
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence
import ru.ralvodex.switips.data.storage.persistence.CardPersistence
import ru.ralvodex.switips.domain.entities.cards.AddGPay
import ru.ralvodex.switips.domain.entities.cards.Card2
import ru.ralvodex.switips.domain.entities.cards.Cards
import ru.ralvodex.switips.repository.datamappers.cards.toClaimUrl

class CardRepositoryImpl constructor(
    val api: SwitipsApi,
    cardPersistence: CardPersistence,
    cardOrderPersistence: CardOrderPersistence,
    card2Persistence: Card2Persistence,
    cardOrder2Persistence: CardOrder2Persistence,
    val authPersistence: AuthenticationPersistence
) : CardRepository {

    override val cardsRelay : PublishRelay<Cards> = PublishRelay.create()
    val cards2Relay : PublishRelay<List<Card2>?> = PublishRelay.create()
    val addGPayRelay : PublishRelay<AddGPay?> = PublishRelay.create()
    override val orderUrlRelay : PublishRelay<String> = PublishRelay.create()

    // The url argument is not sent; the order url is requested from the api
    override fun updateCards2(): Completable = api.getCards2().flatMapCompletable(UpdateCards2Function(this))

    /**
     * A network or mapping error ends the Completable with that error, and in that case the relay
     * receives nothing.
     */
    override fun updateOrderUrl(): Completable = api.urlForRequest().flatMapCompletable(UpdateOrderUrlFunction(this))

    override fun updateOrderUrl(url: String): Completable {
        return api.urlForRequest()
            .flatMapCompletable { response ->
                Completable.fromAction { orderUrlRelay.accept(response.toClaimUrl()) }
            }
    }

}
