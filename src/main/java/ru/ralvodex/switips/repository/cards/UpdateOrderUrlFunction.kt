/*
 * Turns a URL response into a Completable. On subscription it runs UpdateOrderUrlAction, which
 * emits the claim URL on orderUrlRelay.
 */
package ru.ralvodex.switips.repository.cards

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.UrlResponseNM

class UpdateOrderUrlFunction(
    val repository: CardRepositoryImpl
) : Function<UrlResponseNM, Completable> {

    override fun apply(response: UrlResponseNM) = Completable.fromAction(
        UpdateOrderUrlAction(this, response)
    )

}
