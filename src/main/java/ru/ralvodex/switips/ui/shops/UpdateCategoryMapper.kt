/*
 * Maps every Unit emission to the same UpdateCategoryStarted value and ignores the input.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function

object UpdateCategoryMapper : Function<Unit, UpdateCategoryStarted> {
    override fun apply(t: Unit): UpdateCategoryStarted {
        return UpdateCategoryStarted
    }
}
