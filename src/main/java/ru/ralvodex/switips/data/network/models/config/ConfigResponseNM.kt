/*
 * Holds a nested configuration tree in which three environment entries each carry string values
 * and a nested group of landing strings.
 */
package ru.ralvodex.switips.data.network.models.config

/**
 * Any of production, staging or mirror may be null, so callers must check each one before reading
 * it.
 */
data class ConfigResponseNM(
    val production: ConfigInfoNM?,
    val staging: ConfigInfoNM?,
    val mirror: ConfigInfoNM?
) {
    /**
     * No field has a default, so every value must be passed at construction, even if it is null.
     */
    data class ConfigInfoNM(
        val landings: LandingInfoNM?,
        val switips_app: String?,
        val switips_gql: String?,
        val switips_api: String?,
        val switips_old: String?,
        val switips_private: String?,
        val switips_files: String?,
        val switips_listner: String?,
        val wwp_app: String?,
        val wwp_gql: String?,
        val wwp_old: String?,
        val wwp_private: String?,
        val wwp_admin: String?,
        val merchant_gql: String?,
        val merchant_api: String?,
        val market: String?
    ) {
        /**
         * Reached only through the nullable landings field of ConfigInfoNM.
         */
        data class LandingInfoNM(
            val elk: String?,
            val elk_challenge: String?,
            val join: String?,
            val merchant: String?,
            val wwp: String?,
            val myswitplanet: String?
        )
    }
}
