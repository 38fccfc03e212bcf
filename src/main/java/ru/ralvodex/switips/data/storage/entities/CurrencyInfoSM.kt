/*
 * Maps a JSON currency entry by its @JsonProperty keys to a fee, an add amount, an iso Currency
 * and a minimum withdrawal.
 */
package ru.ralvodex.switips.data.storage.entities

import com.fasterxml.jackson.annotation.JsonProperty

import ru.ralvodex.switips.domain.entities.Currency

data class CurrencyInfoSM(
        @JsonProperty("name") val name: String,
        @JsonProperty("fee") val fee: Double,
        @JsonProperty("add") val add: Double,
        @JsonProperty("iso") val iso : Currency,
        @JsonProperty("minWithdraw") val minWithdraw: MinWithdrawSM)
