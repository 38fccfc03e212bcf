/*
 * Screen event with no payload, a plain class, so equals falls back to reference identity.
 */
package ru.ralvodex.switips.ui.main

internal class QrCodeSendReportSuccessDismissed : ScreenEvent()
