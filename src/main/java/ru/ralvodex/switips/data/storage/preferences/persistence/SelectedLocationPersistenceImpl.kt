/*
 * Persists a selected Location twice, once in AppPreferences with one key per field and once in
 * shared top-level vars, and returns it as a Single. Each read checks the var first and falls back
 * to its preference. After a restart, the stored values serve until the next update fills memory
 * again. With no saved id, selectedLocationSingle returns Location.allCountries.
 * authCurrentUserPersistence and profilePersistence are used only by locationFromProfile.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.switips.data.storage.persistence.AuthCurrentUserPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType
import timber.log.Timber

/**
 * Reads and writes the selected location through the top-level vars, which every instance shares,
 * and keeps it in preferences too, from which a new process reads it back.
 */
class SelectedLocationPersistenceImpl(
    private val preferences: AppPreferences,
    private val authCurrentUserPersistence: AuthCurrentUserPersistence,
    private val profilePersistence: ProfilePersistence
) : SelectedLocationPersistence {

    /**
     * Both copies are cleared. Reads check the vars first, so removing only the preferences would
     * still return the old location in this process.
     */
    override fun removeLocation() {
        preferences.removeValue(SELECTED_LOCATION_ID_KEY)
        preferences.removeValue(SELECTED_LOCATION_NAME_KEY)
        preferences.removeValue(SELECTED_LOCATION_COUNTRY_ID_KEY)
        preferences.removeValue(SELECTED_LOCATION_TYPE_KEY)
        preferences.removeValue(SELECTED_LOCATION_LAT_KEY)
        preferences.removeValue(SELECTED_LOCATION_LNG_KEY)

        SELECTED_LOCATION_ID = null
        SELECTED_LOCATION_TYPE = null
        SELECTED_LOCATION_NAME = null
        SELECTED_LOCATION_COUNTRY_ID = null
        SELECTED_LOCATION_LAT = null
        SELECTED_LOCATION_LNG = null
    }

    override fun selectedLocationSingle(): Single<Location> {

        // The check and the read happen now, at call time, not on subscription. A Single that has
        // already been returned never reflects a later update.
        val result: Single<Location> =
            if (isLocationSelected()) {
                locationFromPersistence()
            } else {
                Single.just(Location.allCountries)
            }

        Timber.tag("LOCATION_STATE").d("load")
        return result
    }

    /**
     * Writes the in-memory fields that selectedLocationSingle reads, and the same values to
     * preferences.
     */
    override fun updateSelectedLocationCompletable(location: Location) = Completable.fromAction {
        Timber.tag("LOCATION_STATE").d("save")
        preferences.saveValue(SELECTED_LOCATION_ID_KEY, location.id)
        preferences.saveValue(SELECTED_LOCATION_NAME_KEY, location.name)
        preferences.saveValue(SELECTED_LOCATION_COUNTRY_ID_KEY, location.countryId)
        preferences.saveValue(SELECTED_LOCATION_TYPE_KEY, location.type.toValue())
        preferences.saveValue(SELECTED_LOCATION_LAT_KEY, location.lat.toString())
        preferences.saveValue(SELECTED_LOCATION_LNG_KEY, location.lng.toString())
        // Memory is written after preferences. If a save throws, the Completable errors and the
        // vars keep the previous location.
        SELECTED_LOCATION_ID = location.id
        SELECTED_LOCATION_NAME = location.name
        SELECTED_LOCATION_COUNTRY_ID = location.countryId
        SELECTED_LOCATION_TYPE = location.type.toValue()
        SELECTED_LOCATION_LAT = location.lat
        SELECTED_LOCATION_LNG = location.lng
    }

    /**
     * The id alone decides whether a location counts as selected. A field that memory lacks, as
     * in a new process, is read from preferences.
     */
    private fun isLocationSelected(): Boolean = (SELECTED_LOCATION_ID ?: preferences.getValue(SELECTED_LOCATION_ID_KEY)) != null

    /**
     * Each field falls back on its own, so a result can mix memory and stored values. The
     * constructor takes the name before the id. A missing string becomes empty, and a missing or
     * unknown type becomes COUNTRY through toType. A coordinate that is absent or cannot be parsed
     * stays null; a stored "55.7" gives 55.7, and "abc" gives null.
     */
    private fun locationFromPersistence() = Single.just(
        Location(
            (SELECTED_LOCATION_NAME ?: preferences.getValue(SELECTED_LOCATION_NAME_KEY)).orEmpty(),
            (SELECTED_LOCATION_ID ?: preferences.getValue(SELECTED_LOCATION_ID_KEY)).orEmpty(),
            (SELECTED_LOCATION_COUNTRY_ID ?: preferences.getValue(SELECTED_LOCATION_COUNTRY_ID_KEY)).orEmpty(),
            (SELECTED_LOCATION_TYPE ?: preferences.getValue(SELECTED_LOCATION_TYPE_KEY)).toType(),
            SELECTED_LOCATION_LAT ?: preferences.getValue(SELECTED_LOCATION_LAT_KEY)?.toDoubleOrNull(),
            SELECTED_LOCATION_LNG ?: preferences.getValue(SELECTED_LOCATION_LNG_KEY)?.toDoubleOrNull()
        )
    )

    /**
     * Takes the first profile emitted for the current user id and turns it into a CITY location
     * that has no coordinates.
     */
    private fun locationFromProfile() =
        authCurrentUserPersistence.getCurrentUserIdLive()
            .flatMap { profilePersistence.getLive(it).toObservable() }
            .firstOrError()
            .flatMap {
                // Both ids must be non-blank. Otherwise the Single fails with
                // IndexOutOfBoundsException.
                if (it.cityId.isNotBlank() && it.countryId.isNotBlank()) {
                    Single.just(
                        Location(
                            it.cityTitle,
                            it.cityId,
                            it.countryId,
                            LocationType.CITY,
                            null,
                            null
                        )
                    )
                } else {
                    Single.error(IndexOutOfBoundsException())
                }
            }


}
