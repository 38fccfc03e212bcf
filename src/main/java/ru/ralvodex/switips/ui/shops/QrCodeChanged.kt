/*
 * Event carrying whether QR code mode is on (true) or off.
 */
package ru.ralvodex.switips.ui.shops

data class QrCodeChanged(
    val isQrCode: Boolean
) : StartShopsScreenEvent()
