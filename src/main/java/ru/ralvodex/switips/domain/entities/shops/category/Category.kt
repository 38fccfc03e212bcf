/*
 * Describes a shop category with its subcategories, shop count as text, optional logo and a
 * placement index.
 */
package ru.ralvodex.switips.domain.entities.shops.category

data class Category(
    val id: String,
    val title: String,
    val totalShop: String,
    val subcategories: List<Subcategory> = emptyList(),
    val logo: String?,
    val placementIndex: Int
) {

    companion object {
        /**
         * Catch-all entry with an empty id. ShopsFilter uses it as its default and matches it by
         * id in isDefault.
         */
        val ALL =
            Category(
                id = "",
                title = "Все категории",
                totalShop = "",
                subcategories = emptyList(),
                logo = null,
                placementIndex = -1
            )
    }
}
