/*
 * Screen event carrying a QR code flag as one Boolean.
 */
package ru.ralvodex.switips.ui.shops.filter

data class QrCodeChanged(val isQrCode: Boolean): ScreenEvent()
