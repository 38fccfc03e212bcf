/*
 * Screen event wrapping a CodeScanResult, and its equals and hashCode come from that result.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

internal data class QrCodeScanError(val result: CodeScanResult) : ScreenEvent()
