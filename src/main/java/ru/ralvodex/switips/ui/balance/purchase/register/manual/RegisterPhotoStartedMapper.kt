/*
 * Turns each Unit event into a freshly constructed RegisterPhotoStarted.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

internal object RegisterPhotoStartedMapper: Function<Unit, RegisterPhotoStarted> {
    override fun apply(unit: Unit): RegisterPhotoStarted {
        return RegisterPhotoStarted()
    }
}
