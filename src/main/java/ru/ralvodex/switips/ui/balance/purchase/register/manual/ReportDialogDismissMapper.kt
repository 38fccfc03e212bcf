/*
 * Maps every Boolean, true or false alike, to the single ReportDialogDismiss value, discarding the
 * flag.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object ReportDialogDismissMapper : Function<Boolean, ReportDialogDismiss> {
    override fun apply(flag: Boolean): ReportDialogDismiss {
        return ReportDialogDismiss
    }
}
