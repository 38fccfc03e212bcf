/*
 * Holds shop_name, cash_back and currency, and each of them may be null.
 */
package ru.ralvodex.switips.data.network.models

data class SendQrCodeResponseNM(
    val shop_name: String?,
    val cash_back: String?,
    val currency: String?
)
