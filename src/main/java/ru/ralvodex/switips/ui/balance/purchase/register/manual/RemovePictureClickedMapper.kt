/*
 * Rx mapper turning each remove-picture click into a new RemovePictureClicked event.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

object RemovePictureClickedMapper : Function<Unit, RemovePictureClicked> {
    override fun apply(it: Unit) = RemovePictureClicked()
}
