/*
 * Wraps a response whose data may hold one product's details, or null.
 */
package ru.ralvodex.switips.data.network.models.market

data class DataProductDetailsNM(
    val data: ProductDetailsProductNM
) {

    data class ProductDetailsProductNM(
        val product: ProductDetailsNM?
    )
}
