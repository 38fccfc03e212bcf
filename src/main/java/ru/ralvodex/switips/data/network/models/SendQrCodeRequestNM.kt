/*
 * Holds a single string, dataqrcode, which is the only value this model carries.
 */
package ru.ralvodex.switips.data.network.models

data class SendQrCodeRequestNM(val dataqrcode: String)
