/*
 * A predicate that returns false for every string it is given.
 */
package ru.ralvodex.switips.ui.stories

internal object CommandReducerPredicate : Function1<String, Boolean> {
    override fun invoke(p1: String): Boolean {
        return false
    }
}
