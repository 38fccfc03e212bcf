/*
 * Holds user profile fields; each defaults to null, so a caller can fill in any subset of them.
 */
package ru.ralvodex.switips.data.network.models.gql

data class InputUser(
    val first_name: String? = null,
    val last_name: String? = null,
    val country_id: Int? = null,
    val city_id: Int? = null,
    val sex: String? = null,
    val birth_date: String? = null,
    val locale: String? = null
)
