/*
 * Maps QR scan results to screen events, and the kind fixed at construction picks between plain
 * code scans and partner scans.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

internal class CodeScanResultMapper(private val kind: Int) : Function<CodeScanResult, ScreenEvent> {
    companion object {
        /**
         * Kind 0 gives QrCodeScanSuccess and kind 1 gives QrPartnerScanSuccess, while both turn a
         * result that has an error into QrCodeScanError.
         */
        val codeScanMapper = CodeScanResultMapper(0)
        val partnerScanMapper = CodeScanResultMapper(1)
    }

    override fun apply(it: CodeScanResult): ScreenEvent {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            } else {
                // A result without an error must carry a code, because the code is
                // force-unwrapped.
                return if (it.error == null) {
                    QrPartnerScanSuccess(it.code!!)
                } else {
                    QrCodeScanError(it)
                }
            }
        } else {
            return if (it.error == null) {
                QrCodeScanSuccess(it.code!!)
            } else {
                QrCodeScanError(it)
            }
        }
    }
}
