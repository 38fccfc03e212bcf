/*
 * Deferred step that maps the held URL response with toClaimUrl and emits the result on
 * orderUrlRelay when the wrapping Completable runs.
 */
package ru.ralvodex.switips.repository.cards

import io.reactivex.functions.Action

import ru.ralvodex.switips.data.network.models.UrlResponseNM
import ru.ralvodex.switips.repository.datamappers.cards.toClaimUrl

class UpdateOrderUrlAction(
    private val outer: UpdateOrderUrlFunction,
    private val response: UrlResponseNM
) : Action {

    override fun run() {
        outer.repository.orderUrlRelay.accept(response.toClaimUrl())
    }

}
