/*
 * Holds the selected location that every SelectedLocationPersistenceImpl shares. This covers
 * process-wide vars that start as null and the preference keys. It also maps LocationType to the
 * text that is stored for it.
 */
@file:JvmName("SelectedLocationPersistenceImplKt")

package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.domain.entities.location.LocationType

var SELECTED_LOCATION_ID: String? = null

var SELECTED_LOCATION_TYPE: String? = null

var SELECTED_LOCATION_NAME: String? = null

var SELECTED_LOCATION_COUNTRY_ID: String? = null

var SELECTED_LOCATION_LAT: Double? = null

var SELECTED_LOCATION_LNG: Double? = null

const val SELECTED_LOCATION_ID_KEY = "selectedLocationId"

const val SELECTED_LOCATION_NAME_KEY = "selectedLocationName"

/**
 * The value stored under this key is the location's countryId.
 */
const val SELECTED_LOCATION_COUNTRY_ID_KEY = "selectedLocationCountryName"

const val SELECTED_LOCATION_TYPE_KEY = "selectedLocationType"

const val SELECTED_LOCATION_LAT_KEY = "selectedLocationLat"

const val SELECTED_LOCATION_LNG_KEY = "selectedLocationLng"

const val CITY_VALUE = "CITY"
const val COUNTRY_VALUE = "COUNTRY"

/**
 * Only "CITY" maps to CITY. null and any other text map to COUNTRY.
 */
fun String?.toType() =
    when (this) {
        CITY_VALUE -> LocationType.CITY
        else -> LocationType.COUNTRY
    }

/**
 * toType(toValue()) returns the same type for both cases.
 */
fun LocationType.toValue() =
    when (this) {
        LocationType.CITY -> CITY_VALUE
        LocationType.COUNTRY -> COUNTRY_VALUE
    }
