/*
 * Screen event with no payload, a plain class, so each constructed instance is distinct under
 * equals.
 */
package ru.ralvodex.switips.ui.main

internal class QrReportSendIntent : ScreenEvent()
