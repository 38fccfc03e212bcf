/*
 * Holds one page of product search results, with paging, price bounds and categories; every field
 * may be null.
 */
package ru.ralvodex.switips.data.network.models.market

data class ProductNM(
		val id: String?,
		val categories: List<ProductCategoryNM>?,
		val data: List<SearchProductNM>?,
		val onlySaleCounter: Boolean?,
		val page: Int?,
		val pageSize: Int?,
		val priceMax: Int?,
		val priceMin: Int?,
		val totalCount: Int?,
		val hasNextPage: Boolean?
)
