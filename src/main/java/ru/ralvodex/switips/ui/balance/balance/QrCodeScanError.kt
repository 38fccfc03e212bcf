/*
 * Screen event whose payload is a CodeScanResult from the qrcodescan package.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

data class QrCodeScanError(
    val result: CodeScanResult
) : ScreenEvent()
