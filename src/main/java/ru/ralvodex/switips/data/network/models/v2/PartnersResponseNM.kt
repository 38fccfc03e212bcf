/*
 * Models a partner listing as immutable Kotlin data classes: a status code plus a Data wrapper
 * holding a list of partners. Each partner may carry a category, countries and shops, and each
 * shop may carry contacts and schedules. A separate Meta type holds paging counts and a geo
 * location with its own Country and City. The classes hold no logic, and values only nest from
 * outer to inner objects. Non-null types must be given on construction, while nullable ones may be
 * absent.
 */
package ru.ralvodex.switips.data.network.models.v2

import java.math.BigDecimal
import org.threeten.bp.LocalDateTime

/**
 * The status is a plain Int and data is required, so an instance cannot be built without a Data
 * object.
 */
data class PartnersResponseNM(
        val status: Int,
        val data: Data
) {
    /**
     * The partners list is non-null but may be empty.
     */
    data class Data(
            val partners: List<Partner>
    ) {
        /**
         * Only id and currency are non-null, and every other property is nullable, so callers must
         * handle absence. Cashback percent and amount are BigDecimal, so decimal values keep their
         * exact scale. creation_date is a threeten LocalDateTime, which carries no time zone.
         */
        data class Partner(
                val id: Int,
                val name: String?,
                val currency: String,
                val slug: String?,
                val description: String?,
                val short_description: String?,
                val condition: String?,
                val online: Boolean?,
                val offline: Boolean?,
                val is_vip: Boolean?,
                val is_switplanet: Boolean?,
                val catalog_category_id: Int?,
                val catalog_category_name: String?,
                val category: Category?,
                val aggregator_rating: Double?,
                val is_qr_scan: Boolean?,
                val is_cobrand_paid: Boolean?,
                val list_image: String?,
                val logo: String?,
                val inner_image: String?,
                val have_campaigns: Boolean?,
                val have_gold_campaigns: Boolean?,
                val honesty: Int?,
                val is_favourite: Boolean?,
                val mobile_traffic: Boolean?,
                val website: String?,
                val cashback_percent: BigDecimal?,
                val cashback_period: Int?,
                val cashback_amount: BigDecimal?,
                val referral_link: String?,
                val show_url: String?,
                val exclusive: Boolean?,
                val views: Int?,
                val is_top10: Boolean?,
                val creation_date: LocalDateTime?,
                val dynamics: Boolean?,
                val countries: List<Country>?,
                val shops: List<Shop>?
                ) {
            data class Category(
                    val id: Int?,
                    val name: String?
            )
            // Currency is nullable here but required in Meta.Geo.Country, so the two Country types
            // are not interchangeable.
            data class Country(
                    val id: Int,
                    val code: String,
                    val name: String?,
                    val name_en: String?,
                    val currency: String?

            )
            // The coordinates are nullable Doubles, but distance is a String and must be parsed
            // before any numeric comparison.
            data class Shop(
                    val id: Int?,
                    val name: String?,
                    val address: String?,
                    val lat: Double?,
                    val lng: Double?,
                    val shop_contacts: List<Contact>?,
                    val schedule: List<Schedule>?,
                    val distance: String?
            ) {
                /**
                 * date and week_day are plain strings kept as received, and both work bounds are
                 * nullable Ints.
                 */
                data class Schedule(
                    val id: Int,
                    val date: String?,
                    val week_day: String?,
                    val work_start_min: Int?,
                    val work_end_min: Int?
                )
                /**
                 * Only id is required, and contact_type and contact are free strings.
                 */
                data class Contact(
                    val id: Int,
                    val name: String?,
                    val contact_type: String?,
                    val contact: String?
                )
            }
        }
    }

    /**
     * Every paging and count field is a non-null Int and geo is required, so all of them must be
     * supplied.
     */
    data class Meta(
            val total: Int,
            val pages: Int,
            val page: Int,
            val count: Int,
            val total_online: Int,
            val total_offline: Int,
            val shops_count: Int,
            val geo: Geo
    ) {
        data class Geo(
                val lat: Double,
                val lng: Double,
                val country: Country,
                val city: City
        ) {
            data class Country(
                    val id: Int,
                    val code: String,
                    val name: String?,
                    val name_en: String?,
                    val currency: String
            )
            /**
             * name may be null while name_national and timezone are required, and timezone is a
             * String rather than a zone type.
             */
            data class City(
                    val id: Int,
                    val name: String?,
                    val name_national: String,
                    val country_id: Int,
                    val lat: Double,
                    val lng: Double,
                    val timezone: String
            )
        }
    }
}
