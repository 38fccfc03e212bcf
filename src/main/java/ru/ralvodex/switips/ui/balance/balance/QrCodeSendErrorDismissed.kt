/*
 * Screen event with no payload; each instance is a distinct object and equals only itself.
 */
package ru.ralvodex.switips.ui.balance.balance

class QrCodeSendErrorDismissed : ScreenEvent()
