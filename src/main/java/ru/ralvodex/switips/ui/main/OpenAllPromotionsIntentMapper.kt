/*
 * Turns each Unit emission into a new OpenAllPromotionsIntent instance for RxJava map calls.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function

object OpenAllPromotionsIntentMapper : Function<Unit, OpenAllPromotionsIntent> {
    override fun apply(it: Unit): OpenAllPromotionsIntent {
        return OpenAllPromotionsIntent()
    }
}
