/*
 * An event that starts sending with a scanned partner code.
 */
package ru.ralvodex.switips.ui.accept.inmap

data class StartSendWithQrPartner(val qrCode: String) : ScreenEvent()
