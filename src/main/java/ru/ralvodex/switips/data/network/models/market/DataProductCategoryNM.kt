/*
 * Wraps a response whose data may hold a list of product categories; both the list and its
 * entries' fields can be null.
 */
package ru.ralvodex.switips.data.network.models.market

data class DataProductCategoryNM(
    val data: ProductCategoriesMM
) {

    data class ProductCategoriesMM(
        val productCategories: List<ProductCategoryNM>?
    )
}
