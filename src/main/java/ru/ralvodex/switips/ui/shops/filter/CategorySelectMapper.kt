/*
 * Maps a pair into a SelectedCategory for an Rx mapping step.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.functions.Function

// Both variants wrap the pair into a SelectedCategory.
class CategorySelectMapper(private val variant: Int)
    : Function<Pair<*, *>, SelectedCategory> {

    /**
     * Any variant other than 0 or 1 throws NullPointerException when apply is called, not at
     * construction.
     */
    override fun apply(t: Pair<*, *>): SelectedCategory = when (variant) {
        1 -> SelectedCategory(t)
        0 -> SelectedCategory(t)
        else -> throw NullPointerException()
    }

    companion object {
        val FIRST = CategorySelectMapper(0)
        val SECOND = CategorySelectMapper(1)
    }
}
