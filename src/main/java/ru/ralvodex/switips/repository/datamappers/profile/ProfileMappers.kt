/*
 * Moves user profile data from the network response into a flat storage entity, and from that
 * entity into the domain profile. The storage step replaces missing values with empty strings, "0"
 * or 0, so nothing in the stored row is null. The domain step then turns those strings into enums
 * and turns blank ids into absent places. toNetworkSex goes the other way for sex and writes the
 * lowercase form.
 */
package ru.ralvodex.switips.repository.datamappers.profile

import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.storage.entities.UserProfileSM
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.repository.datamappers.requireField

/**
 * Status matching is case-sensitive. Any other value, including the empty storage default, is kept
 * raw: for example, "platinum" becomes Unknown("platinum"). Language accepts a full tag or a
 * two-letter code and falls back to EN. Sex expects the uppercase form the storage step writes, so
 * network "male" is stored as "MALE" and maps to MALE. A blank city, country or register-country
 * id yields null instead of a place with empty fields.
 */
fun toDomainUserProfile(profileSm: UserProfileSM): UserProfile {
  return UserProfile(
    id = profileSm.id,
    firstName = profileSm.firstName,
    lastName = profileSm.lastName,
    login = profileSm.login,
    email = profileSm.email,
    availableBalance = profileSm.availableBalance,
    awaitingBalance = profileSm.awaitingBalance,
    refLink = profileSm.refLink,
    cashbackStatus = when (profileSm.cashbackStatus) {
      "classic" -> CashbackStatus.Classic
      "silver" -> CashbackStatus.Silver
      "gold" -> CashbackStatus.Gold
      else ->  CashbackStatus.Unknown(profileSm.cashbackStatus)
    },
    language = when (profileSm.language) {
      "en-US", "en" -> Language.EN
      "es-MX", "es" -> Language.ES
      "kk-KZ", "kk" -> Language.KK
      "ru-RU", "ru" -> Language.RU
      "uk-UA", "uk" -> Language.UK
      else -> Language.EN
    },
    inviteLogin = profileSm.inviteLogin,
    payPass = profileSm.payPass == 1L,
    birthday = profileSm.birthday,
    sex = when (profileSm.sex) {
        "MALE" -> Sex.MALE
        "FEMALE" -> Sex.FEMALE
        "OTHER" -> Sex.OTHER
        else -> Sex.NOT_SPECIFIED
    },
    city = if (profileSm.cityId.isBlank()) null else City(profileSm.cityId, profileSm.cityTitle),
    country = if (profileSm.countryId.isBlank()) null else Country(profileSm.countryId, profileSm.countryTitle, profileSm.countryCode),
    uid = profileSm.uid,
    cv_account = profileSm.cv_account,
    unconfirmedPhone = profileSm.unconfirmedPhone,
    confirmedPhone = profileSm.confirmedPhone,
    approvedOrders = profileSm.approvedOrders,
    declinedOrders = profileSm.declinedOrders,
    registerCountry = if (profileSm.registerCountryId.isBlank()) null else Country(profileSm.registerCountryId, profileSm.registerCountryTitle, profileSm.registerCountryCode)
  )
}

/**
 * Only user and its id go through requireField; every other field gets a default. Where two
 * network names exist, the first is preferred: referral_link over ref_link, locale over language,
 * invited_login over invite_login, and birth_date over birthday. timeStamp records the moment of
 * conversion.
 */
fun ProfileResponseNM.toStorageUserProfile(): UserProfileSM {
  val user = requireField(this.data?.user, "user")
  val userId = requireField(user.id, "id")
  return UserProfileSM(
    id = userId,
    firstName = user.first_name ?: "",
    lastName = user.last_name ?: "",
    login = user.login ?: "",
    email = user.email ?: "",
    availableBalance = user.available_balance ?: "0",
    awaitingBalance = user.awaiting_balance ?: "0",
    refLink = user.referral_link ?: user.ref_link ?: "",
    cashbackStatus = user.cashback_status ?: "",
    language = user.locale ?: user.language ?: "",
    timeStamp = System.currentTimeMillis(),
    inviteLogin = user.invited_login ?: user.invite_login ?: "",
    payPass = when {
      // A true value in either flag stores 1. A null or false value in both stores 0, which the
      // domain mapper reads as payPass false.
      user.has_paypass == true -> 1
      user.paypass == true -> 1
      else -> 0
    },
    birthday = (user.birth_date ?: user.birthday).orEmpty().trim(),
    sex = (user.sex ?: "").trim().toUpperCase(),
    cityId = user.city?.id ?: "",
    cityTitle = user.city?.name ?: "",
    countryId = user.country?.id ?: "",
    countryTitle = user.country?.name ?: "",
    countryCode = user.country?.code ?: "",
    uid = user.uid ?: "",
    cv_account = user.cv_account ?: "",
    unconfirmedPhone = user.unconfirmed_phone ?: "",
    confirmedPhone = user.phone ?: "",
    approvedOrders = user.approved_orders ?: 0,
    declinedOrders = user.declined_orders ?: 0,
    registerCountryId = user.register_country?.id ?: "",
    registerCountryCode = user.register_country?.code ?: "",
    registerCountryTitle = user.register_country?.name ?: ""
  )
}

/**
 * The output is lowercase, unlike the uppercase value kept in storage. NOT_SPECIFIED returns null,
 * so callers receive no sex string for it.
 */
fun toNetworkSex(sex: Sex): String? = when (sex) {
  Sex.MALE -> "male"
  Sex.FEMALE -> "female"
  Sex.OTHER -> "other"
  Sex.NOT_SPECIFIED -> null
}
