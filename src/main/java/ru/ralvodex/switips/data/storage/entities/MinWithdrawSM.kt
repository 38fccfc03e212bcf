/*
 * Holds three Double values that Jackson binds from the JSON keys classic, silver and gold.
 */
package ru.ralvodex.switips.data.storage.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class MinWithdrawSM(
        @JsonProperty("classic") val classic: Double,
        @JsonProperty("silver") val silver: Double,
        @JsonProperty("gold") val gold: Double
)
