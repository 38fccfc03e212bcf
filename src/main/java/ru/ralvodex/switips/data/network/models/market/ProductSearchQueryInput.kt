/*
 * Carries the filters, paging and sort options for a product search; every field defaults to null,
 * so a caller names only the options it needs.
 */
package ru.ralvodex.switips.data.network.models.market

/**
 * As a data class, two inputs with equal values compare equal, and copy() can derive a changed
 * query, such as the next page, from an existing one.
 */
data class ProductSearchQueryInput(
		val active: Boolean? = null,
		val brands: List<String>? = null,
		val categories: List<String>? = null,
		val category: String? = null,
		val excludeCategories: List<String>? = null,
		val includeBrands: Boolean? = null,
		val includeCategories: Boolean? = null,
		val includeCategoryLevels: Int? = null,
		val includeOnlySaleCounter: Boolean? = null,
		val includePriceMinMax: Boolean? = null,
		val merchantIds: List<String>? = null,
		val onlyEco: Boolean? = null,
		val onlySale: Boolean? = null,
		val onlyWithImage: Boolean? = null,
		val onlyWithoutCategory: Boolean? = null,
		val pageNumber: Int? = null,
		val pageSize: Int? = null,
		val priceMax: Float? = null,
		val priceMin: Float? = null,
		val search: String? = null,
		val sort: SortProducts? = null,
		val splitByCategories: Boolean? = null,
		val splitByMerchants: Boolean? = null
)
