/*
 * Maps every Unit emission to the same DummyEvent value and ignores the input.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

object DummyEventMapper : Function<Unit, DummyEvent> {
    override fun apply(t: Unit): DummyEvent {
        return DummyEvent
    }
}
