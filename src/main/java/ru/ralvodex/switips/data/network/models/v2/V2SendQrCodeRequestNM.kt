/*
 * Holds a QR string, an optional partner QR and a device uid.
 */
package ru.ralvodex.switips.data.network.models.v2

data class V2SendQrCodeRequestNM(
    val qr: String,
    val qrPartner: String?,
    val device_uid: String
)
