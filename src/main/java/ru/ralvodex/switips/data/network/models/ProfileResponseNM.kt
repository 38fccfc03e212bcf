/*
 * Nested data classes mirror a profile payload: the outer object wraps a data object, which wraps
 * a user with account, balance and contact fields plus a city and a country. Every field is
 * nullable, so callers must handle any level being absent.
 */
package ru.ralvodex.switips.data.network.models

/**
 * ProfileResponse Network Model
 *
 */
data class ProfileResponseNM(
    val data: UserDataNM?
) {
    /**
     * Holds only the user, which may be null, so readers must check both data and user before
     * reading profile fields.
     */
    data class UserDataNM(
        val user: UserNM?
    ) {
        /**
         * Balances are kept as strings, and the two order counts are the only integer fields;
         * look-alike pairs such as paypass and has_paypass or birthday and birth_date are separate
         * fields with no link between them here.
         */
        data class UserNM(
            val id: String?,
            val first_name: String?,
            val last_name: String?,
            val login: String?,
            val email: String?,
            val available_balance: String?,
            val awaiting_balance: String?,
            val referral_link: String?,
            val cashback_status: String?,
            val locale: String?,
            val has_paypass: Boolean?,
            val invited_login: String?,
            val birth_date: String?,
            val sex: String?,
            val city: CityNM?,
            val country: CountryNM?,
            val uid: String?,
            val cv_account: String?,
            val unconfirmed_phone: String?,
            val phone: String?,
            val ref_link: String?,
            val language: String?,
            val paypass: Boolean?,
            val invite_login: String?,
            val birthday: String?,
            val approved_orders: Int?,
            val declined_orders: Int?
        )
    }

    /**
     * Declared on the outer response class but referenced by the nested user's country field.
     */
    data class CountryNM(
        val id: String?,
        val name: String?,
        val code: String?
    )

    /**
     * City reference carrying only a nullable id and name.
     */
    data class CityNM(
        val id: String?,
        val name: String?
    )
}
