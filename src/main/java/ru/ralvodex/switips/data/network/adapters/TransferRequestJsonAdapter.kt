/*
 * Serializes a TransferRequestNM to JSON for Moshi by writing every key by hand. The five
 * top-level fields always come first in a fixed order. After them, a nested props object is added
 * for at most one payout destination, picked by which destination string is non-empty.
 */
package ru.ralvodex.switips.data.network.adapters

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import ru.ralvodex.switips.data.network.models.TransferRequestNM

class TransferRequestJsonAdapter {

    @ToJson
    fun toJson(jsonWriter: JsonWriter, request: TransferRequestNM) {
        with(jsonWriter) {
            beginObject()
            name("amount").value(request.amount)
            name("output_method").value(request.output_method)
            name("currency").value(request.currency)
            name("preliminary_amount").value(request.preliminary_amount)
            name("paypass").value(request.paypass)
            with (request) {
                when {
                    // Branches are tried top to bottom, so the first non-empty field wins. For
                    // example, with card empty but both yandex and qiwi set, only a props object
                    // holding yandex is written and qiwi is dropped.
                    card.isNotEmpty() -> {
                        // The top-level currency and the props currency, taken from cardCurrency,
                        // are separate keys in different objects.
                        name("props")
                            .beginObject()
                            .name("card").value(card)
                            .name("name").value(name)
                            .name("date_month").value(month)
                            .name("date_year").value(year)
                            .name("country").value(country)
                            .name("currency").value(cardCurrency)
                            .endObject()
                    }
                    epayments.isNotEmpty() -> {
                        name("props")
                            .beginObject()
                            .name("epayments").value(epayments)
                            .endObject()
                    }
                    yandex.isNotEmpty() -> {
                        name("props")
                            .beginObject()
                            .name("yandex").value(yandex)
                            .endObject()
                    }
                    qiwi.isNotEmpty() -> {
                        name("props")
                            .beginObject()
                            .name("qiwi").value(qiwi)
                            .endObject()
                    }
                    else -> {}
                }
            }
            // When every destination is empty, the else branch writes nothing, so the output has
            // no props key at all; endObject still closes the outer object.
            endObject()
        }
    }
}
