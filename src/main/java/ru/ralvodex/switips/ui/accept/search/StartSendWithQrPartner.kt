/*
 * Screen event carrying one QR code string, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.accept.search

data class StartSendWithQrPartner(val qrCode: String) : ScreenEvent()
