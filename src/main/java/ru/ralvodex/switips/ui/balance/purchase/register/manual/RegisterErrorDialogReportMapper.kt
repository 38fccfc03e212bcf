/*
 * Maps each Unit event to the same RegisterErrorDialogReport reference every time, with no new
 * instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object RegisterErrorDialogReportMapper: Function<Unit, RegisterErrorDialogReport> {
    override fun apply(unit: Unit): RegisterErrorDialogReport {
        return RegisterErrorDialogReport
    }
}
