/*
 * Carries the full detail view of one product, including its images, characteristic attributes and
 * offers, with every field nullable.
 */
package ru.ralvodex.switips.domain.entities.market

data class ProductDetails(
    val brand: String?,
    val description: String?,
    val ecoProduct: Boolean?,
    val id: String?,
    val image: String?,
    val images: List<String>?,
    val model: String?,
    val mpn: String?,
    val name: String?,
    val attributes: List<Characteristic>?,
    val offers: List<Offer>?,
    val sku: String?,
    val slug: String?
)
