/*
 * Maps each rendered signal to a new GotoOrderRendered event, which clears gotoUrl.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function

object ToGotoOrderRendered : Function<Unit, GotoOrderRendered> {
    override fun apply(p1: Unit): GotoOrderRendered {
        return GotoOrderRendered()
    }

}
