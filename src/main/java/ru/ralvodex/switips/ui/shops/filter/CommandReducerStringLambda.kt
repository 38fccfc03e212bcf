/*
 * Predicate on strings that always returns false, whatever the input.
 */
package ru.ralvodex.switips.ui.shops.filter

object CommandReducerStringLambda : Function1<String, Boolean> {

    override fun invoke(p1: String): Boolean = false
}
