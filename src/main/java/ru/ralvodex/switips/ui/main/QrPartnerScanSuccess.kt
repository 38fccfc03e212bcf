/*
 * Screen event carrying a partner as a String, so equal strings give equal events.
 */
package ru.ralvodex.switips.ui.main

internal data class QrPartnerScanSuccess(val partner: String) : ScreenEvent()
