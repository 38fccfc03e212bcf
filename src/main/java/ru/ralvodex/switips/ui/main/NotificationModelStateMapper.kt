/*
 * Maps every Unit emission to the single NotificationModelState object for use in RxJava streams.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

object NotificationModelStateMapper : Function<Unit, NotificationModelState> {
    override fun apply(it: Unit): NotificationModelState {
        return NotificationModelState
    }
}
