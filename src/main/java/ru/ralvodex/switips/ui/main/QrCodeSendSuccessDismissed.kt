/*
 * Screen event with no payload, and as a plain class each new instance is distinct under equals.
 */
package ru.ralvodex.switips.ui.main

internal class QrCodeSendSuccessDismissed : ScreenEvent()
