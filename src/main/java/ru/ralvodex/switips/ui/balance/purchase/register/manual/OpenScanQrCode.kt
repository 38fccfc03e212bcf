/*
 * Screen event with no data, declared as an object, so one shared instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

object OpenScanQrCode : ScreenEvent()
