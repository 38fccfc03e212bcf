/*
 * Creates a new ScanQrDialogDismissed for every Unit event it receives.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object ScanQrDialogDismissedMapper : Function<Unit, ScanQrDialogDismissed> {
    override fun apply(unit: Unit): ScanQrDialogDismissed {
        return ScanQrDialogDismissed()
    }
}
