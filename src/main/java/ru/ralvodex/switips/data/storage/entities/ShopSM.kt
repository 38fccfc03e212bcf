/*
 * Holds one shop as an immutable record of flags, text, counters and a single nullable field.
 * Being a data class, two instances with equal fields compare equal, and changed copies come from
 * copy().
 */
package ru.ralvodex.switips.data.storage.entities

/**
 * None of the 43 parameters has a default, so every constructor call must pass all of them.
 * cashbackPeriod is the only field that accepts null.
 */
data class ShopSM(
    val id: String,
    val active: Boolean,
    val title: String,
    val logo: String,
    val isOnline: Boolean,
    val isOffline: Boolean,
    val haveActions: Boolean,
    val top10: Boolean,
    val favorite: Boolean,
    val vip: Boolean,
    val gold: Boolean,
    val isSwitplanet: Boolean,
    val switipsCard: Boolean,
    val qrCode: Boolean,
    val mobileTraffic: Boolean,
    val activeRef: String,
    val showUrl: String,
    val cashback: String,
    val oldCashback: String,
    val status: String,
    val categoryId: String,
    val categoryTitle: String,
    val countryTitle: String,
    val detailText: String,
    val description: String,
    val conditions: String,
    val loc: String,
    val updatedAt: Long,
    val website: String,
    val gotoUrl: String,
    val views: Long,
    val rating: Long,
    val exclusive: Boolean,
    val innerImage: String,
    val cashbackPeriod: Long?,
    val amount: String,
    val currency: String,
    val dynamics: Boolean,
    val phoneNumber: String,
    val countries: String,
    val distance: Long,
    val nearestAddress: String,
    val honesty: Int
)
