/*
 * Holds an integer status and data giving shop name, cashback amount and currency.
 */
package ru.ralvodex.switips.data.network.models

data class QrRegisterResponseNM(
    val status: Int,
    val data: Data)
{
    data class Data(
        val shop_name: String,
        val cashback: Double,
        val currency: String
    )
}
