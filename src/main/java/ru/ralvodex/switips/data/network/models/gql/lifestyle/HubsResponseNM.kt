/*
 * Wraps a list of hubs under data.hubs; in each hub only id is required, and all other fields may
 * be null.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class HubsResponseNM(
    val data: HubsResponseDataNM
) {
    data class HubsResponseDataNM(
        val hubs: List<HubNM>
    ) {
        data class HubNM(
            val id: Int,
            val name: String?,
            val description: String?,
            val main_image: String?,
            val has_paid_content: Boolean?
        )
    }
}
