/*
 * Nested data classes model a response whose data object holds my_products entries, each wrapping
 * a ProductsMentorResponseNM product.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class MyProductsMentorResponseNM(
    val data: MyProductsMentorResponseDataNM
) {
    data class MyProductsMentorResponseDataNM(
        val my_products: List<MyProductsMentorNM>
    ) {
        data class MyProductsMentorNM(
            val id: String?,
            val status: String?,
            val download_tries: String?,
            val expire_at: String?,
            val link: String?,
            val product: ProductsMentorResponseNM.ProductsMentorResponseDataNM.ProductsMentorNM
        )
    }
}
