/*
 * Turns each QR scan result into either a success or an error screen event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

object QrCodeScanResultsMapper : Function<CodeScanResult, ScreenEvent> {
    override fun apply(result: CodeScanResult): ScreenEvent =
        if (result.error == null) {
            // A result with a null error must carry a non-null code, or !! throws
            // NullPointerException.
            QrCodeScanSuccess(result.code!!)
        } else {
            QrCodeScanError(result)
        }
}
