/*
 * Maps each Unit signal to a newly allocated RegisterErrorDialogDismissed, one object per event.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object RegisterErrorDialogDismissedMapper : Function<Unit, RegisterErrorDialogDismissed> {
    override fun apply(unit: Unit): RegisterErrorDialogDismissed {
        return RegisterErrorDialogDismissed()
    }
}
