/*
 * Second stage of the card update. It maps the Google Pay response to AddGPay, emits it on the
 * repository's addGPayRelay by way of the outer function, and completes at once.
 */
package ru.ralvodex.switips.repository.cards

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.repository.datamappers.cards.toAddGPay

class UpdateCards2AddGPayFunction(
    private val outer: UpdateCards2Function
) : Function<AddGPayResponseNM, Completable> {

    override fun apply(addGPay: AddGPayResponseNM): Completable {
        outer.repository.addGPayRelay.accept(addGPay.toAddGPay())
        return Completable.complete()
    }

}
