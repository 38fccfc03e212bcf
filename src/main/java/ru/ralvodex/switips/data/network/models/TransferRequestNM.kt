/*
 * Describes a transfer request in which every field except the preliminary_amount flag is a
 * non-null String, so all of them must be given when building it.
 */
package ru.ralvodex.switips.data.network.models

data class TransferRequestNM(
        val amount: String,
        val output_method: String,
        val currency: String,
        val preliminary_amount: Boolean,
        val paypass: String,
        val card: String,
        val name: String,
        val month: String,
        val year: String,
        val country: String,
        val cardCurrency: String,
        val epayments: String,
        val yandex: String,
        val qiwi: String
)
