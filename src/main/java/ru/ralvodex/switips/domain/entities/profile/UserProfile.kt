/*
 * Bundles one user's profile into a single immutable value: identity, balances, invite data,
 * cashback tier, language, and personal and contact details.
 */
package ru.ralvodex.switips.domain.entities.profile

/**
 * Balances are kept as strings and payPass is only a Boolean flag, while the nullable fields may
 * be absent.
 */
data class UserProfile(
        val id: String,
        val firstName: String,
        val lastName: String,
        val login: String,
        val email: String,
        val availableBalance: String,
        val awaitingBalance: String,
        val inviteLink: String,
        val cashbackStatus: CashbackStatus,
        val language: Language,
        val inviteLogin: String,
        val payPass: Boolean,
        val birthday: String?,
        val sex: Sex,
        val city: City?,
        val country: Country?,
        val uid: String?,
        val cv_account: String?,
        val unconfirmedPhone: String?,
        val confirmedPhone: String?,
        val approvedOrders: Int?,
        val declinedOrders: Int?
)
