/*
 * Moshi adapter that reads BigDecimal from JSON strings and writes it without an exponent, e.g.
 * 1E+3 as "1000".
 */
package ru.ralvodex.switips.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalJsonAdapter {
    @FromJson
    fun fromJson(json: String) = BigDecimal(json)

    @ToJson
    fun toJson(decimal: BigDecimal) = decimal.toPlainString()
}
