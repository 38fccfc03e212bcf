/*
 * Screen event with no payload, and no two separately constructed instances are equal, as a plain
 * class.
 */
package ru.ralvodex.switips.ui.main

internal class QrCodeSendReportErrorDismissed : ScreenEvent()
