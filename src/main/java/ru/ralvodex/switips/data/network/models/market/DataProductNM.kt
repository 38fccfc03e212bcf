/*
 * Wraps a response whose data holds an optional searchProducts result of type ProductNM.
 */
package ru.ralvodex.switips.data.network.models.market

data class DataProductNM(
    val data: ProductsMM
) {

    data class ProductsMM(
        val searchProducts: ProductNM?
    )
}
