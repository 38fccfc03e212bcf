/*
 * Maps each Unit event to the same RegisterErrorDialogRepeat reference on every call, constructing
 * nothing.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object RegisterErrorDialogRepeatMapper: Function<Unit, RegisterErrorDialogRepeat> {
    override fun apply(unit: Unit): RegisterErrorDialogRepeat {
        return RegisterErrorDialogRepeat
    }
}
