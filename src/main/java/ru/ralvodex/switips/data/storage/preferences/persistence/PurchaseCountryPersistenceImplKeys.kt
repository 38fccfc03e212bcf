/*
 * Preference keys for the purchase country and its remember flag.
 */
@file:JvmName("PurchaseCountryPersistenceImplKt")

package ru.ralvodex.switips.data.storage.preferences.persistence

const val PURCHASE_COUNTRY = "country_of_purchase"
const val SAVE_PURCHASE_COUNTRY = "save_country_of_purchase"
