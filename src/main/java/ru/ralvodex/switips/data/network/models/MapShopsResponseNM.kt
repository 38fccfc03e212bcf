/*
 * Describes a shop-map response as nested immutable data classes: the root wraps Data, whose
 * optional list of Shop entries each carry coordinates, a Partner with its cashback terms and
 * countries, and optional typed contacts. Meta sits beside them with paging counts and is not a
 * field of the root. Nothing here runs logic beyond Meta's one accessor.
 */
package ru.ralvodex.switips.data.network.models

data class MapShopsResponseNM(
    val data: Data
) {

    /**
     * A null shops list is a separate case from an empty one, so readers must check for null
     * before iterating.
     */
    data class Data(
        val shops: List<Shop>?
    ) {
        /**
         * Elements of contacts are typed as Any, so they need a cast to be used, while
         * shop_contacts carries the typed form; distance may be null even though lat and lng are
         * required.
         */
        data class Shop(
            val id: Int,
            val address: String,
            val contacts: List<Any>,
            val lat: Double,
            val lng: Double,
            val name: String?,
            val partner: Partner,
            val shop_contacts: List<ShopContactsNM>?,
            val distance: Double?
        ) {
            /**
             * Only id, amount, cashback_percent, cashback_period and catalog_category_id are
             * non-null; every other field can be null, and category reuses the category model from
             * CategoriesResponseNM.
             */
            data class Partner(
                val id: Int,
                val active_ref: String?,
                val aggregator_rating: Double?,
                val amount: Double,
                val cashback_percent: Double,
                val cashback_period: Int,
                val catalog_category_id: Int,
                val catalog_category_name: String?,
                val countries: List<Country>?,
                val creation_date: String?,
                val currency: String?,
                val dynamics: Boolean?,
                val exclusive: Boolean?,
                val favourite: Boolean?,
                val have_actions: Boolean?,
                val have_gold_actions: Boolean?,
                val is_cobrand_paid: Boolean?,
                val is_qr_scan: Boolean?,
                val is_top10: Boolean?,
                val is_vip: Boolean?,
                val is_switplanet: Boolean?,
                val list_image: String?,
                val logo: String?,
                val mobile_traffic: Boolean?,
                val name: String?,
                val offline: Boolean?,
                val online: Boolean?,
                val short_description: String?,
                val show_url: String?,
                val slug: String?,
                val views: Int?,
                val website: String?,
                val honesty: Int?,
                val category: CategoriesResponseNM.CategoriesDataNM.CategoryNM?

            ) {
                /**
                 * name may be null, but name_en is always present.
                 */
                data class Country(
                    val id: Int,
                    val code: String,
                    val currency: String,
                    val name: String?,
                    val name_en: String
                )
            }

            /**
             * Every field is nullable, so a contact can arrive without its type or value.
             */
            data class ShopContactsNM(
                val id: Int?,
                val shop_id: Int?,
                val name: String?,
                val contact_type: String?,
                val contact: String?
            )
        }
    }

    data class Meta(
        val total: Int,
        val pages: Int,
        val page: Int,
        val count: Int
    ) {
        /**
         * Returns total unchanged, for example 42 when total is 42, not count or pages.
         */
        fun toTotalShop() = total
    }
}
