/*
 * Holds one user's profile as plain immutable values, with equality, hashing, copy and toString
 * generated from every constructor property.
 */
package ru.ralvodex.switips.data.storage.entities

/**
 * Every property is a non-null val with no default, so each must be supplied when constructing,
 * and a changed profile is made with copy().
 */
data class UserProfileSM(

    val id: String,
    val firstName: String,
    val lastName: String,
    val login: String,
    val email: String,
    val availableBalance: String,
    val awaitingBalance: String,
    val refLink: String,
    val updatedAt: Long,
    val cashbackStatus: String,
    val language: String,
    val inviteLogin: String,
    val payPass: Long,
    val birthday: String,
    val sex: String,
    val cityId: String,
    val cityTitle: String,
    val countryId: String,
    val countryTitle: String,
    val countryCode: String,
    val uid: String,
    val cv_account: String,
    val confirmedPhone: String,
    val unconfirmedPhone: String,
    val approvedOrders: Int,
    val declinedOrders: Int
)
