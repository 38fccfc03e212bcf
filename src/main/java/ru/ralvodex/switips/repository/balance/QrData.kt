/*
 * Holds a QR code, its optional partner and a device id.
 */
package ru.ralvodex.switips.repository.balance

data class QrData(
  val code: String,
  val partner: String?,
  val deviceId: String
)
