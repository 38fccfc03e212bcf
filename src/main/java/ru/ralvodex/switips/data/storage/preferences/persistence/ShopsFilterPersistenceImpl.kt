/*
 * Keeps the shops filter in AppPreferences as strings, one key per field, and publishes rebuilt
 * filters through a relay. Each update method first writes its values, or the delegated selected
 * location, and then calls pushCurrentFilterToUpdateRelay. That call rebuilds the whole filter
 * with currentFilter and feeds it to updateRelay, while filter() gives each subscriber a fresh
 * read followed by those pushes. The filter combines preference reads, the location from the
 * delegated SelectedLocationPersistence and the in-memory searchName. The update Completables do
 * nothing until they are subscribed.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter.Order
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter.Type
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country

/**
 * Forwards every SelectedLocationPersistence member to the injected instance except those
 * overridden here, which add a relay push after the location changes.
 */
class ShopsFilterPersistenceImpl @Inject constructor(
        private val preferences: AppPreferences,
        private val selectedLocationPersistence: SelectedLocationPersistence,
        private val scheduler: AppSchedulers
) : ShopsFilterPersistence, SelectedLocationPersistence by selectedLocationPersistence {

    /**
     * All keys start with PREFIX and every value is stored as a string, so booleans are saved with
     * toString and read back with toBoolean, where anything but "true" (ignoring case) reads as
     * false.
     */
    companion object {
        /**
         * The country keys are still written by updateCountry and saveShopFilterData and read by
         * currentFilter; the latitude and longitude keys are only removed in clear.
         */
        @Deprecated("api2")
        const val LATITUDE = "shopsFilter_latitude"

        @Deprecated("api2")
        const val LONGITUDE = "shopsFilter_longitude"

        @Deprecated("api2")
        const val COUNTRY_ID = "shopsFilter_countryId"

        @Deprecated("api2")
        const val COUNTRY_NAME = "shopsFilter_countryName"

        const val PREFIX = "shopsFilter_"

        const val SORT_ORDER_KEY = PREFIX + "order"

        const val TYPE_KEY = PREFIX + "type"

        const val IS_VIP = PREFIX + "isVip"

        const val IS_SWITPLANET = PREFIX + "isSwitplanet"

        const val IS_GOLD = PREFIX + "isGold"

        const val IS_QR_QODE = PREFIX + "isQrCode"

        const val IS_SWITIPS_CARD = PREFIX + "isSwitipsCard"

        const val IS_FAVORITE_KEY = PREFIX + "isFavorite"

        const val CATEGORY_ID_KEY = PREFIX + "categoryId"

        const val CATEGORY_TITLE_KEY = PREFIX + "categoryTitle"

        const val CATEGORY_ICON_KEY = PREFIX + "categoryIcon"

        /**
         * Holds the string form of an Int, which currentFilter parses back with toInt.
         */
        const val CATEGORY_PLACEMENT_INDEX_KEY = PREFIX + "placementIndex"

        const val CATEGORY_TOTAL_SHOP_KEY = PREFIX + "categoryTotal"

        const val SUBCATEGORY_ID_KEY = PREFIX + "subcategoryId"

        const val SUBCATEGORY_TITLE_KEY = PREFIX + "subcategoryTitle"

        const val SUBCATEGORY_TOTAL_SHOP_KEY = PREFIX + "subcategoryTotal"
    }

    /**
     * Carries each rebuilt filter to subscribers of filter(); a PublishRelay keeps no last value,
     * so a new subscriber gets the current state only from the startWith read.
     */
    val updateRelay = PublishRelay.create<ShopsFilter>()

    /**
     * Held only in this instance and never written to preferences; updateSearchByName sets it, and
     * currentFilter copies it into each filter.
     */
    var searchName: String? = null

    override fun filter(): Observable<ShopsFilter> {
        // Each subscriber first gets a filter read at subscription time, then every later push; if
        // that read fails, for example on an unknown stored order name, the stream ends with that
        // error.
        return updateRelay.startWith(currentFilter().toObservable())
    }

    /**
     * Saving runs before the push, so the emitted filter already holds the new values; the
     * argument's location and searchName are not saved here.
     */
    override fun updateFilter(shopsFilter: ShopsFilter): Completable =
            saveShopFilterData(shopsFilter).andThen(pushCurrentFilterToUpdateRelay())


    /**
     * concat subscribes to the push only after the location update completes, so the pushed filter
     * carries the new location; ignoreElements turns the pair back into a Completable.
     */
    override fun updateSelectedLocationCompletable(location: Location): Completable =
            Observable.concat<Any>(
                    selectedLocationPersistence.updateSelectedLocationCompletable(location).toObservable(),
                    pushCurrentFilterToUpdateRelay().toObservable()
            ).ignoreElements()

    /**
     * Writing inside fromAction defers it to subscription; if the caller never subscribes, nothing
     * is stored or pushed.
     */
    override fun updateCategory(category: Category, subcategory: Subcategory?): Completable {
        return Completable.fromAction {
            saveCategory(category, subcategory)
        }.andThen(pushCurrentFilterToUpdateRelay())
    }

    override fun updateCountry(country: Country): Completable {
        return Completable.fromAction {
            preferences.saveValue(COUNTRY_ID, country.id)
            preferences.saveValue(COUNTRY_NAME, country.name)
        }.andThen(pushCurrentFilterToUpdateRelay())
    }

    /**
     * Only the in-memory field changes; preferences are not touched.
     */
    override fun updateSearchByName(searchName: String?): Completable {
        return Completable.fromAction {
            this.searchName = searchName
        }.andThen(pushCurrentFilterToUpdateRelay())
    }

    override fun removeLocation() {
        // The location is removed before the push below is subscribed, so that push reads the
        // state after the removal.
        selectedLocationPersistence.removeLocation()
        // Emits the updated filter in the background without waiting for it.
        pushCurrentFilterToUpdateRelay()
                .subscribeOn(scheduler.io())
                .subscribe()
    }

    /**
     * Removes the stored values and the selected location, so later reads fall back to defaults
     * such as BY_POPULARITY, Type.ALL, false flags and Category.ALL; nothing is pushed to the
     * relay, and searchName keeps its value.
     */
    override fun clear() {
        preferences.removeValue(PREFIX)
        preferences.removeValue(SORT_ORDER_KEY)
        preferences.removeValue(IS_FAVORITE_KEY)
        preferences.removeValue(CATEGORY_ID_KEY)
        preferences.removeValue(CATEGORY_TITLE_KEY)
        preferences.removeValue(CATEGORY_ICON_KEY)
        preferences.removeValue(CATEGORY_TOTAL_SHOP_KEY)
        preferences.removeValue(SUBCATEGORY_ID_KEY)
        preferences.removeValue(SUBCATEGORY_TITLE_KEY)
        preferences.removeValue(SUBCATEGORY_TOTAL_SHOP_KEY)
        preferences.removeValue(TYPE_KEY)
        preferences.removeValue(IS_VIP)
        preferences.removeValue(IS_SWITPLANET)
        preferences.removeValue(IS_GOLD)
        preferences.removeValue(IS_QR_QODE)
        preferences.removeValue(IS_SWITIPS_CARD)
        preferences.removeValue(COUNTRY_ID)
        preferences.removeValue(COUNTRY_NAME)
        preferences.removeValue(LATITUDE)
        preferences.removeValue(LONGITUDE)
        preferences.removeValue(CATEGORY_ID_KEY)
        preferences.removeValue(CATEGORY_TITLE_KEY)
        preferences.removeValue(CATEGORY_ICON_KEY)
        preferences.removeValue(SUBCATEGORY_ID_KEY)
        preferences.removeValue(SUBCATEGORY_TITLE_KEY)
        selectedLocationPersistence.removeLocation()
    }

    /**
     * Completes after accepting a freshly read filter into updateRelay; if the read fails, the
     * Completable fails and nothing is emitted.
     */
    fun pushCurrentFilterToUpdateRelay(): Completable {
        return currentFilter()
                .flatMapCompletable { shopsFilter ->
                    currentFilter()
                            .flatMapCompletable { filter ->
                                Completable.fromAction { updateRelay.accept(filter) }
                            }
                }
    }

    fun currentFilter(): Single<ShopsFilter> {
        // Every field is read from preferences at subscription time, inside the flatMap on the
        // stored location.
        return selectedLocationSingle()
                .flatMap { location ->
                    val orderName = preferences.getValue(SORT_ORDER_KEY) ?: Order.BY_POPULARITY.name
                    // valueOf throws for a name that is not an Order constant; thrown inside
                    // flatMap, this becomes an error of the Single.
                    val order = Order.valueOf(orderName)
                    val isFavorite = (preferences.getValue(IS_FAVORITE_KEY) ?: "false").toBoolean()
                    val categoryId = preferences.getValue(CATEGORY_ID_KEY)
                    val categoryIcon = preferences.getValue(CATEGORY_ICON_KEY)
                    val categoryTitle = preferences.getValue(CATEGORY_TITLE_KEY)
                    val categoryTotalShop = preferences.getValue(CATEGORY_TOTAL_SHOP_KEY) ?: ""
                    // The fallback -1 is an Int while a stored value is a String, so
                    // placementIndex has no common type, and toString().toInt() below brings both
                    // to Int: "4" gives 4, and a missing key gives -1.
                    val placementIndex = preferences.getValue(CATEGORY_PLACEMENT_INDEX_KEY)
                            ?: -1

                    // A stored category needs both id and title; if either is missing, the filter
                    // uses Category.ALL, and the stored icon, total and index are ignored.
                    val category =
                            if (categoryId != null && categoryTitle != null) {
                                Category(
                                        categoryId,
                                        categoryTitle,
                                        categoryTotalShop,
                                        logo = categoryIcon,
                                        placementIndex = placementIndex.toString().toInt()
                                )
                            } else {
                                Category.ALL
                            }

                    val subcategoryId = preferences.getValue(SUBCATEGORY_ID_KEY)
                    val subcategoryTitle = preferences.getValue(SUBCATEGORY_TITLE_KEY)
                    val subcategoryTotalShop = preferences.getValue(SUBCATEGORY_TOTAL_SHOP_KEY) ?: ""
                    // Same rule as the category: without both id and title, the subcategory is
                    // null.
                    val subcategory =
                            if (subcategoryId != null && subcategoryTitle != null) {
                                Subcategory(subcategoryId, subcategoryTitle, subcategoryTotalShop)
                            } else null

                    val typeName = preferences.getValue(TYPE_KEY) ?: Type.ALL.name
                    // An unknown stored type name throws here as well, and the Single fails.
                    val type = Type.valueOf(typeName)
                    val isVip = (preferences.getValue(IS_VIP) ?: "false").toBoolean()
                    val isSwitplanet =
                            (preferences.getValue(IS_SWITPLANET) ?: "false").toBoolean()
                    val isGold = (preferences.getValue(IS_GOLD) ?: "false").toBoolean()
                    val isQrCode = (preferences.getValue(IS_QR_QODE) ?: "false").toBoolean()
                    val isSwitipsCard =
                            (preferences.getValue(IS_SWITIPS_CARD) ?: "false").toBoolean()
                    // Missing country values become empty strings, so country is never null.
                    val countryId = preferences.getValue(COUNTRY_ID) ?: ""
                    val countryName = preferences.getValue(COUNTRY_NAME) ?: ""
                    val country = Country(countryId, countryName)

                    Single.just(
                            ShopsFilter(
                                    order,
                                    type,
                                    isFavorite,
                                    isVip,
                                    isGold,
                                    isSwitipsCard,
                                    isQrCode,
                                    country,
                                    location,
                                    category,
                                    subcategory,
                                    isSwitplanet,
                                    searchName
                            )
                    )
                }
    }

    /**
     * Writes every filter field except location and searchName; nothing runs until subscription,
     * and nothing is pushed, which updateFilter adds afterwards.
     */
    fun saveShopFilterData(shopsFilter: ShopsFilter): Completable {
        return Completable.fromAction {
            preferences.saveValue(SORT_ORDER_KEY, shopsFilter.order.name)
            preferences.saveValue(IS_FAVORITE_KEY, shopsFilter.isFavorite.toString())
            saveCategory(shopsFilter.category, shopsFilter.subcategory)
            preferences.saveValue(TYPE_KEY, shopsFilter.type.name)
            preferences.saveValue(IS_VIP, shopsFilter.isVip.toString())
            preferences.saveValue(IS_SWITPLANET, shopsFilter.isSwitplanet().toString())
            preferences.saveValue(IS_GOLD, shopsFilter.isGold.toString())
            preferences.saveValue(IS_QR_QODE, shopsFilter.isQrCode.toString())
            preferences.saveValue(IS_SWITIPS_CARD, shopsFilter.isSwitipsCard.toString())
            preferences.saveValue(COUNTRY_ID, shopsFilter.country.id)
            preferences.saveValue(COUNTRY_NAME, shopsFilter.country.name)
        }
    }

    /**
     * Used by updateCategory and saveShopFilterData; it overwrites id, title, index and total, and
     * removes absent optional values so that an earlier category's icon or subcategory cannot mix
     * with the new one.
     */
    private fun saveCategory(category: Category, subcategory: Subcategory?) {
        preferences.saveValue(CATEGORY_ID_KEY, category.id)
        preferences.saveValue(CATEGORY_TITLE_KEY, category.title)
        preferences.saveValue(CATEGORY_PLACEMENT_INDEX_KEY, category.placementIndex.toString())
        preferences.saveValue(CATEGORY_TOTAL_SHOP_KEY, category.totalShop)
        // With a null icon the key is removed, so no icon stored earlier stays.
        category.logo?.let { preferences.saveValue(CATEGORY_ICON_KEY, it) }
                ?: preferences.removeValue(CATEGORY_ICON_KEY)
        // A null subcategory removes all three keys, which makes currentFilter return a null
        // subcategory.
        if (subcategory != null) {
            preferences.saveValue(SUBCATEGORY_ID_KEY, subcategory.id)
            preferences.saveValue(SUBCATEGORY_TITLE_KEY, subcategory.title)
            preferences.saveValue(SUBCATEGORY_TOTAL_SHOP_KEY, subcategory.totalShop)
        } else {
            preferences.removeValue(SUBCATEGORY_ID_KEY)
            preferences.removeValue(SUBCATEGORY_TITLE_KEY)
            preferences.removeValue(SUBCATEGORY_TOTAL_SHOP_KEY)
        }
    }
}
