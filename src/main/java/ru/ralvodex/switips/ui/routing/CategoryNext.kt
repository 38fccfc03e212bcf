/*
 * Maps each exit from the category screen to its route; BackScreen maps to a null route.
 */
package ru.ralvodex.switips.ui.routing

object CategoryNext {
    enum class Next {
        BackScreen, ShopsByCategory
    }

    fun routes() = mapOf(
            Next.ShopsByCategory to SwitipsRoute.ShopsByCategoryScreen,
            Next.BackScreen to null
    )
}
