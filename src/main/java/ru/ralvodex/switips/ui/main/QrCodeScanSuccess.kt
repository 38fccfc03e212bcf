/*
 * Screen event carrying a scanned code as a String, so equal codes give equal events.
 */
package ru.ralvodex.switips.ui.main

internal data class QrCodeScanSuccess(val code: String) : ScreenEvent()
