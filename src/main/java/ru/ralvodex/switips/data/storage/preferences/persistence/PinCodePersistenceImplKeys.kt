/*
 * Preference key names for PIN-code state: attempt count, update and store state, the encrypted
 * and MD5 PIN forms, and token salt and secret.
 */
@file:JvmName("PinCodePersistenceImplKt")

package ru.ralvodex.switips.data.storage.preferences.persistence

const val PIN_CODE_ATTEMPTS_PREF_KEY = "PIN_CODE_ATTEMPTS"
const val PIN_CODE_UPDATE_STATE_PREF_KEY = "PIN_CODE_UPDATE_STATE"
const val PIN_CODE_STORE_STATE_PREF_KEY = "PIN_CODE_STORE_STATE"
const val ENCRYPTED_PIN_CODE_PREF_KEY = "ENCRYPTED_PIN_CODE"
const val MD5_PIN_CODE_PREF_KEY = "MD5_ENCRYPTED_PIN_CODE"
const val PIN_CODE_TOKEN_SALT_PREF_KEY = "PIN_CODE_TOKEN_SALT"
const val PIN_CODE_TOKEN_SECRET_PREF_KEY = "PIN_CODE_TOKEN_SECRET"
