/*
 * Keeps only stream items whose LceStateGeneric reports content; modes 0 and 1 run the same
 * isContent test, and any other mode throws NullPointerException.
 */
package ru.ralvodex.switips.ui.location

import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric

class LceStatePredicate<T>(private val mode: Int) : Predicate<T> {
    override fun test(t: T): Boolean = when(mode) {
        // Items must be LceStateGeneric, otherwise the cast throws ClassCastException.
        0 -> (t as LceStateGeneric<*, *>).isContent()
        1 -> (t as LceStateGeneric<*, *>).isContent()
        else -> throw NullPointerException()
    }

    companion object {
        val zeroMode = LceStatePredicate<Any?>(0)
        val oneMode = LceStatePredicate<Any?>(1)
    }
}
