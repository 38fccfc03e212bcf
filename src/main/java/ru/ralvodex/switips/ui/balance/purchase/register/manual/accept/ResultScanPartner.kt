/*
 * Data-class screen event carrying one CodeScanResult, compared by value.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

data class ResultScanPartner(val codeScanResult: CodeScanResult) : ScreenEvent()
