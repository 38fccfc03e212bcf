/*
 * Turns one merchant JSON object into CouponsMerchantData. It copies id, name and config as they
 * are and rewrites only the cart link. A missing or mistyped key throws JSONException.
 */
package com.torlatec.remote.entity

import org.json.JSONException
import org.json.JSONObject

data class CouponsMerchantData(
    val id: Long,
    val name: String,
    val cartLink: String,
    val config: String
) {

    companion object {

        @Throws(JSONException::class)
        fun fromJson(json: String): CouponsMerchantData {
            val jsonObj = JSONObject(json)
            val merchantId = jsonObj.getLong("id")
            val merchantName = jsonObj.getString("name")
            // Drop control characters, the scheme and a www/m subdomain prefix, and a trailing slash
            val cartLink = jsonObj.getString("cart")
                .replace("\\p{C}".toRegex(), "")
                .replace("^((?:http)s?://)?(?:((www[1-9]*)|m)?\\.)?".toRegex(), "")
                .removeSuffix("/")
            val config = jsonObj.getString("config")
            return CouponsMerchantData(merchantId, merchantName, cartLink, config)
        }

    }

}
