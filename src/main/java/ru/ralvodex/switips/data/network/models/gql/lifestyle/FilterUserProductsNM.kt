/*
 * Optional user product filter; products_ids and its entries may be null.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class FilterUserProductsNM(
    val mentor_id: Int? = null,
    val product_class: String? = null,
    val products_ids: List<Int?>? = null
)
