/*
 * Pairs the category list, read through getCategories, with the ids of the selected category and
 * subcategory.
 */
package ru.ralvodex.switips.domain.entities.shops.category

data class Categories(
    private val categories: List<Category>,
    val categorySelectedId: String,
    val subcategorySelectedId: String
) {
    fun getCategories() = categories
}
