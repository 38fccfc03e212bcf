/*
 * Models a category list payload in which data wraps industries, each holding nested
 * subcategories, with totals and shop counts kept as strings.
 */
package ru.ralvodex.switips.data.network.models

data class CategoriesResponseNM(val data: CategoriesDataNM) {

    data class CategoriesDataNM(
        val industries: List<CategoryNM>?,
        val total: String?
    ) {
        /**
         * Every field is nullable, including placement_index, so readers must handle absent
         * values.
         */
        data class CategoryNM(
            val id: String?,
            val name: String?,
            val total_shop: String?,
            val categories: List<SubcategoryNM>?,
            val icon: String?,
            val placement_index: Int?
        )
        data class SubcategoryNM(
            val id: String?,
            val name: String?,
            val total_shop: String?
        )
    }
}
