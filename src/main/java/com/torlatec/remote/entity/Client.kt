/*
 * Builds a Client from a JSON string. fromJson reads each field by key and parses an expiration
 * timestamp only when its license flag is true. It hands every entry of the merchants array to
 * CouponsMerchantData.fromJson. A missing key or a wrong type throws from the JSON library, so no
 * partly filled Client is returned.
 */
package com.torlatec.remote.entity

import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

data class Client(
    val id: String,
    val name: String,
    val couponsLicense: Boolean,
    val couponsExpiration: Date?,
    val cashbackLicense: Boolean,
    val cashbackExpiration: Date?,
    val script: String?,
    val gaId: String,
    val couponMerchantsData: List<CouponsMerchantData>
) {

    companion object {

        /**
         * The pattern has no zone field, so SimpleDateFormat reads timestamps in the JVM's default
         * time zone.
         */
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"

        /**
         * Each object is turned back into text because CouponsMerchantData.fromJson takes a
         * string. The list keeps the array's order, and an empty array gives an empty list.
         */
        private fun parseMerchants(jsonArray: JSONArray): List<CouponsMerchantData> {
            val list = mutableListOf<CouponsMerchantData>()
            for (i in 0 until jsonArray.length()) {
                val merchantJson = jsonArray.getJSONObject(i)
                val merchantData = CouponsMerchantData.fromJson(merchantJson.toString())
                list.add(merchantData)
            }
            return list
        }

        fun fromJson(json: String): Client {
            val jsonObj = JSONObject(json)
            val id = jsonObj.getString("id")
            val name = jsonObj.getString("name")
            val couponsLicense = jsonObj.getBoolean("coupons_license")
            // Expiration dates are only present when the matching license is active
            val couponsExpiration = if (couponsLicense) {
                // A new formatter is made for each parse. Text that does not match DATE_FORMAT
                // throws ParseException.
                SimpleDateFormat(DATE_FORMAT).parse(jsonObj.getString("coupons_expiration"))
            } else null
            val cashbackLicense = jsonObj.getBoolean("cashback_license")
            val cashbackExpiration = if (cashbackLicense) {
                SimpleDateFormat(DATE_FORMAT).parse(jsonObj.getString("cashback_expiration"))
            } else null
            val script = jsonObj.getString("script_link")
            val gaId = jsonObj.getString("ga_id")
            val merchants = parseMerchants(jsonObj.getJSONArray("merchants"))
            return Client(
                id, name, couponsLicense, couponsExpiration, cashbackLicense, cashbackExpiration,
                script, gaId, merchants
            )
        }
    }

}
