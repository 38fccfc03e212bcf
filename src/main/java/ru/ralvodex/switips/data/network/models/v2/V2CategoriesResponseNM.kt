/*
 * Models a categories response as nested data classes: a status code, a Data wrapper holding
 * top-level categories that each carry their own subcategory list, and a Meta block with a total
 * count.
 */
package ru.ralvodex.switips.data.network.models.v2

data class V2CategoriesResponseNM(
    val status: Int,
    val data: Data,
    val meta: Meta
) {
    data class Data(
        val categories: List<Categories>
    ) {
        data class Categories(
            val id: String,
            val name: String,
            val partners_count: Int,
            val categories: List<SubCategories>
        ) {
            /**
             * Subcategories are the leaf level: each has an mcc string and its own partners_count,
             * with no further nesting.
             */
            data class SubCategories(
                val id: String,
                val name: String,
                val mcc: String,
                val partners_count: Int
            )
        }
    }

    data class Meta(
        val total: Int
    )
}
