/*
 * First stage of the card update. It emits the mapped card list on cards2Relay, then returns the
 * addGooglePay request chained to UpdateCards2AddGPayFunction. Cards are therefore published
 * before Google Pay is fetched, even if that request later fails.
 */
package ru.ralvodex.switips.repository.cards

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.repository.datamappers.cards.toCardList

class UpdateCards2Function(
    val repository: CardRepositoryImpl
) : Function<CardsResponseNM, Completable> {

    override fun apply(cardsResponse: CardsResponseNM): Completable {
        repository.cards2Relay.accept(cardsResponse.toCardList())
        return repository.api.addGooglePay().flatMapCompletable(
            UpdateCards2AddGPayFunction(this)
        )

    }

}
