/*
 * Describes one category node whose children nest the same type, forming a tree; every field may
 * be null.
 */
package ru.ralvodex.switips.data.network.models.market

data class ProductCategoryNM(
    val count: Int?,
    val id: String?,
    val logo: String?,
    val name: String?,
    val children: List<ProductCategoryNM>?
)
