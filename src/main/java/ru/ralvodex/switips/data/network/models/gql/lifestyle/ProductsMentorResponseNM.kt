/*
 * Models a response that wraps a data object holding a list of product records, nested so the
 * classes follow the response, data and products levels.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class ProductsMentorResponseNM(
    val data: ProductsMentorResponseDataNM
) {

    data class ProductsMentorResponseDataNM(
        val products: List<ProductsMentorNM>
    ) {
        /**
         * Every field here is nullable, so callers must handle missing values themselves.
         */
        data class ProductsMentorNM(
            val id: Int?,
            val name: String?,
            val source_id: Int?,
            val description: String?,
            val image: String?,
            val product_class: String?,
            val price: Double?,
            val currency: String?,
            val subscription_duration: Double?,
            val is_subscription: Boolean?
        )
    }
}
