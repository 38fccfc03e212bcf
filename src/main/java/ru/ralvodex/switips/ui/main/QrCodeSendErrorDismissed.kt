/*
 * Screen event with no payload, declared as a plain class, so instances compare only by identity.
 */
package ru.ralvodex.switips.ui.main

internal class QrCodeSendErrorDismissed : ScreenEvent()
