/*
 * Data event carrying one code scan result, compared by that result.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

data class ResultScanPartner(val codeScanResult: CodeScanResult) : ScreenEvent()
