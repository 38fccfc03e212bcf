/*
 * Screen event without data; a class, so each dismissal creates a new instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class ScanQrDialogDismissed : ScreenEvent()
