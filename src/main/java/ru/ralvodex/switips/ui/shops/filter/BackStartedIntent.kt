/*
 * Turns each Unit emission into a new BackStarted event object.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

object BackStartedIntent : Function<Unit, Any> {

    override fun apply(t: Unit): Any = BackStarted()
}
