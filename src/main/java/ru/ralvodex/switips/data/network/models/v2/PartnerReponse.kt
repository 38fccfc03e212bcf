/*
 * Holds one partner record in which the cashback figures, links and display fields are nullable
 * strings, while id, name, exclusive and isGold are always present.
 */
package ru.ralvodex.switips.data.network.models.v2

data class PartnerReponse(
    val id: String,
    val name: String,
    val slug: String?,
    val logo: String?,
    val title: String?,
    val cashback_percent: String?,
    val cashback_amount: String?,
    val maxCashbackPercent: String?,
    val exclusive: Boolean,
    val isGold: Boolean,
    val website: String?,
    val currency: String?,
    val referral_link: String?
)
