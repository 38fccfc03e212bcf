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
 * Reads and writes the selected location through the top-level vars, which every instance shares.
 */
class SelectedLocationPersistenceImpl(
    private val preferences: AppPreferences,
    private val authCurrentUserPersistence: AuthCurrentUserPersistence,
    private val profilePersistence: ProfilePersistence
) : SelectedLocationPersistence {

    /**
     * Clears both the stored preference keys and the in-memory fields.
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

        // The check runs when this method is called. Single.just captures the values at that
        // moment, not at subscription.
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
     * Writes only the in-memory fields that selectedLocationSingle reads.
     */
    override fun updateSelectedLocationCompletable(location: Location) = Completable.fromAction {
        Timber.tag("LOCATION_STATE").d("save")
        SELECTED_LOCATION_ID = location.id
        SELECTED_LOCATION_NAME = location.name
        SELECTED_LOCATION_COUNTRY_ID = location.countryId
        SELECTED_LOCATION_TYPE = location.type.toValue()
        SELECTED_LOCATION_LAT = location.lat
        SELECTED_LOCATION_LNG = location.lng
    }

    /**
     * The id alone decides whether a location counts as selected.
     */
    private fun isLocationSelected(): Boolean = SELECTED_LOCATION_ID != null

    /**
     * Missing strings become empty and a missing type becomes COUNTRY. lat and lng stay null.
     */
    private fun locationFromPersistence() = Single.just(
        Location(
            SELECTED_LOCATION_NAME.orEmpty(),
            SELECTED_LOCATION_ID.orEmpty(),
            SELECTED_LOCATION_COUNTRY_ID.orEmpty(),
            SELECTED_LOCATION_TYPE.toType(),
            SELECTED_LOCATION_LAT,
            SELECTED_LOCATION_LNG
        )
    )

    /**
     * Takes the first profile of the current user.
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
