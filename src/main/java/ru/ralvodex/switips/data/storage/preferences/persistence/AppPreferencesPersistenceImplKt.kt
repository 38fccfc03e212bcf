/*
 * Preference keys used by AppPreferencesPersistenceImpl, compiled into a Java class named
 * AppPreferencesPersistenceImplKt.
 */
@file:JvmName("AppPreferencesPersistenceImplKt")

package ru.ralvodex.switips.data.storage.preferences.persistence

const val PREF_KEY_USE_LIGHT_THEME = "use_light_theme"

const val ONBOARDING_SHOWED_PREFIX = "onboardingWasShowed"

/**
 * This key is distinct from ONBOARDING_SHOWED_PREFIX, so the two onboarding flags are set and
 * checked independently.
 */
const val NEW_ONBOARDING_SHOWED_PREFIX = "newonboardingWasShowed"

const val PREF_KEY_LAST_ACTIVITY = "last_activity"

const val SETUP_PIN_SHOWED = "setupPinShowed"

const val SETUP_PAYPASS_SHOWED = "setupPayPassShowed"

const val PREF_IS_DEMO = "is_demo"

const val LANGUAGE = "language"

const val SYS_LANGUAGE = "sys_language"

const val PREF_IS_MANUAL = "is_manual"
