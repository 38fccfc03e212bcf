/*
 * Immutable data classes model a map shops response as nested types: the top level holds an
 * integer status, a Data block with the shop list and a Meta block with paging counters and a Geo
 * location. Each type is a Kotlin data class, so equals, hashCode and copy cover every constructor
 * property, including nested lists. Only properties typed with a question mark may be null; all
 * others are declared non-null.
 */
package ru.ralvodex.switips.data.network.models

data class MapShopsResponseNMold(
    val status: Int,
    val data: Data,
    val meta: Meta
) {
    data class Data(
        val shops: List<Shop>
    ) {
        /**
         * Address, coordinates and distance are nullable here, so a shop may have no map position,
         * and callers must check lat and lng before using them, unlike Meta.Geo, whose coordinates
         * are non-null. Contacts is typed List<Any>, so its elements have no declared shape and
         * need a cast before use.
         */
        data class Shop(
            val id: Int,
            val name: String,
            val address: String?,
            val lat: Double?,
            val lng: Double?,
            val contacts: List<Any>,
            val schedule: List<Schedule>,
            val distance: Int?,
            val partner: Partner
        ) {
            data class Schedule(
                val id: Int,
                val date: String,
                val week_day: Int,
                val work_start_min: Int,
                val work_end_min: Int
            )

            /**
             * Only short_description is nullable in Partner; countries holds the nested Country
             * type declared below.
             */
            data class Partner(
                val id: Int,
                val name: String,
                val currency: String,
                val slug: String,
                val short_description: String?,
                val online: Boolean,
                val offline: Boolean,
                val is_vip: Boolean,
                val catalog_category_id: Int,
                val catalog_category_name: String,
                val aggregator_rating: String,
                val is_qr_scan: Boolean,
                val is_cobrand_paid: Boolean,
                val list_image: String,
                val logo: String,
                val have_actions: Boolean,
                val have_gold_actions: Boolean,
                val favourite: Boolean,
                val mobile_traffic: Boolean,
                val website: String,
                val cashback_period: Int,
                val amount: Int,
                val active_ref: String,
                val show_url: String,
                val exclusive: Boolean,
                val views: Int,
                val is_top10: Boolean,
                val creation_date: String,
                val dynamics: Boolean,
                val countries: List<Country>
            ) {
                /**
                 * This Country has the same five fields as Geo.Country and Geo.City.Country, yet
                 * the three are distinct types, so a value of one cannot be passed where another
                 * is expected without copying its fields.
                 */
                data class Country(
                    val id: Int,
                    val code: String,
                    val name: String,
                    val name_en: String,
                    val currency: String
                )
            }
        }
    }

    data class Meta(
        val total: Int,
        val pages: Int,
        val page: Int,
        val count: Int,
        val geo: Geo
    ) {
        /**
         * Geo holds a Country of its own beside the City, and City nests a further Country, so
         * country data appears at two levels as two separate types.
         */
        data class Geo(
            val lat: Double,
            val lng: Double,
            val country: Country,
            val city: City,
        ) {
            data class City(
                val id: Int,
                val name: String,
                val name_national: String,
                val country_id: Int,
                val lat: Double,
                val lng: Double,
                val timezone: String,
                val country: Country
            ) {
                data class Country(
                    val id: Int,
                    val code: String,
                    val name: String,
                    val name_en: String,
                    val currency: String
                )
            }

            data class Country(
                val id: Int,
                val code: String,
                val name: String,
                val name_en: String,
                val currency: String
            )
        }
    }
}
