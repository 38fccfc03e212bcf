/*
 * Keeps the shops-map filter as string preference entries and rebuilds a ShopsFilter from them,
 * adding the location from the delegated SelectedLocationPersistence and a search name held only
 * in memory. Each update method first writes its part, then reads the whole filter back through
 * currentFilter and pushes it onto updateRelay. filter() gives a new subscriber the filter read at
 * subscription time, followed by every later push. Writes must finish before the push, which is
 * why each update chains the push after the write.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

/**
 * Calls on SelectedLocationPersistence that are not overridden here go straight to
 * selectedLocationPersistence; removeLocation and updateSelectedLocationCompletable are overridden
 * so that they also push the refreshed filter.
 */
class ShopsMapFilterPersistenceImpl(
    private val preferences: AppPreferences,
    private val selectedLocationPersistence: SelectedLocationPersistence,
    private val scheduler: AppSchedulers
) : ShopsMapFilterPersistence, SelectedLocationPersistence by selectedLocationPersistence {

    /**
     * Emits only filters accepted after a subscriber attaches and never terminates, so filter()
     * must prepend a fresh read to give subscribers a starting value.
     */
    val updateRelay = PublishRelay.create<ShopsFilter>()

    /**
     * Read by currentFilter but never written to preferences, so saveShopFilterData and clear
     * leave it unchanged.
     */
    var searchName: String? = null

    override fun filter(): Observable<ShopsFilter> {
        return updateRelay.startWith(currentFilter().toObservable())
    }

    /**
     * The push is started on the io scheduler and is not awaited, so this returns before
     * subscribers of filter() see the new filter.
     */
    override fun removeLocation() {
        selectedLocationPersistence.removeLocation()
        pushCurrentFilterToUpdateRelay()
            .subscribeOn(scheduler.io())
            .subscribe()
    }

    /**
     * andThen subscribes the push only after the save completes, so the filter read back already
     * holds the new values.
     */
    override fun updateFilter(shopsFilter: ShopsFilter): Completable {
        return saveShopFilterData(shopsFilter)
            .andThen(pushCurrentFilterToUpdateRelay())
    }

    /**
     * Only the category and subcategory entries change; other stored fields keep their values in
     * the pushed filter.
     */
    override fun updateCategory(category: Category, subcategory: Subcategory?): Completable {
        return Completable
            .fromAction {
                saveCategory(category, subcategory)
            }
            .andThen(pushCurrentFilterToUpdateRelay())
    }

    /**
     * The field is set only when the Completable is subscribed; null gives a filter whose
     * searchByName is null.
     */
    override fun updateSearchByName(searchName: String?): Completable {
        return Completable.fromAction {
            this.searchName = searchName
        }
            .andThen(pushCurrentFilterToUpdateRelay())
    }

    /**
     * concat subscribes the push only after the location update completes, so the re-read sees the
     * new location; the Completables emit no items, and ignoreElements completes once both have
     * finished.
     */
    override fun updateSelectedLocationCompletable(location: Location): Completable {
        return Observable.concat(
            selectedLocationPersistence.updateSelectedLocationCompletable(location).toObservable<Any>(),
            pushCurrentFilterToUpdateRelay().toObservable<Any>()
        ).ignoreElements()
    }

    /**
     * Nothing is pushed to updateRelay here, so current subscribers of filter() keep their last
     * value until the next update.
     */
    override fun clear() {
        preferences.run {
            removeValue(PREFIX)
            removeValue(SORT_ORDER_KEY)
            removeValue(IS_FAVORITE_KEY)
            removeValue(CATEGORY_ID_KEY)
            removeValue(CATEGORY_TITLE_KEY)
            removeValue(CATEGORY_ICON_KEY)
            removeValue(CATEGORY_TOTAL_SHOP_KEY)
            removeValue(SUBCATEGORY_ID_KEY)
            removeValue(SUBCATEGORY_TITLE_KEY)
            removeValue(SUBCATEGORY_TOTAL_SHOP_KEY)
            removeValue(TYPE_KEY)
            removeValue(IS_VIP)
            removeValue(IS_SWITPLANET)
            removeValue(IS_GOLD)
            removeValue(IS_QR_QODE)
            removeValue(IS_SWITIPS_CARD)
            removeValue(CATEGORY_ID_KEY)
            removeValue(CATEGORY_TITLE_KEY)
            removeValue(CATEGORY_ICON_KEY)
            removeValue(SUBCATEGORY_ID_KEY)
            removeValue(SUBCATEGORY_TITLE_KEY)
        }
        // Calls the delegate directly rather than this class's removeLocation, so no push is
        // triggered.
        selectedLocationPersistence.removeLocation()
    }

    /**
     * The filter is read when the returned Completable is subscribed, not when it is created, and
     * accept runs on whichever thread that read finishes on.
     */
    fun pushCurrentFilterToUpdateRelay(): Completable {
        return currentFilter()
            .flatMapCompletable { filter ->
                currentFilter()
                    .flatMapCompletable {
                        Completable.fromAction { updateRelay.accept(it) }
                    }
            }
    }

    /**
     * Location and searchName are not written; enums are stored by name and booleans as "true" or
     * "false", matching how currentFilter parses them.
     */
    fun saveShopFilterData(shopsFilter: ShopsFilter): Completable {
        return Completable.fromAction {
            preferences.run {
                saveValue(SORT_ORDER_KEY, shopsFilter.order.name)
                saveValue(IS_FAVORITE_KEY, shopsFilter.isFavorite.toString())
                saveCategory(shopsFilter.category, shopsFilter.subcategory)
                saveValue(TYPE_KEY, shopsFilter.type.name)
                saveValue(IS_VIP, shopsFilter.isVip.toString())
                saveValue(IS_SWITPLANET, shopsFilter.isSwitplanet().toString())
                saveValue(IS_GOLD, shopsFilter.isGold.toString())
                saveValue(IS_QR_QODE, shopsFilter.isQrCode.toString())
                saveValue(IS_SWITIPS_CARD, shopsFilter.isSwitipsCard.toString())
            }
        }
    }

    /**
     * A missing logo or subcategory removes its keys so stale values from an earlier choice are
     * not read back; e.g. saving a category without a subcategory after one with a subcategory
     * makes currentFilter return subcategory null.
     */
    private fun saveCategory(category: Category, subcategory: Subcategory?) {
        preferences.saveValue(CATEGORY_ID_KEY, category.id)
        preferences.saveValue(CATEGORY_TITLE_KEY, category.title)
        preferences.saveValue(CATEGORY_PLACEMENT_INDEX_KEY, category.placementIndex.toString())
        preferences.saveValue(CATEGORY_TOTAL_SHOP_KEY, category.totalShop)
        val logo = category.logo
        if (logo != null) preferences.saveValue(CATEGORY_ICON_KEY, logo) else preferences.removeValue(CATEGORY_ICON_KEY)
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

    /**
     * Waits for the selected location, then reads every preference synchronously inside flatMap;
     * missing entries fall back to BY_POPULARITY, Type.ALL and false.
     */
    fun currentFilter(): Single<ShopsFilter> {
        return selectedLocationSingle().flatMap { location ->
            val orderName = preferences.getValue(SORT_ORDER_KEY) ?: ShopsFilter.Order.BY_POPULARITY.name
            // valueOf throws for a stored name with no matching constant, and flatMap turns that
            // into an error of the returned Single.
            val order = ShopsFilter.Order.valueOf(orderName)
            // toBoolean is true only for "true" in any letter case; any other stored text gives
            // false.
            val isFavorite =
                (preferences.getValue(IS_FAVORITE_KEY) ?: "false").toBoolean()

            val categoryId = preferences.getValue(CATEGORY_ID_KEY)
            val categoryIcon = preferences.getValue(CATEGORY_ICON_KEY)
            val categoryTitle = preferences.getValue(CATEGORY_TITLE_KEY)
            val totalCategoryShops = preferences.getValue(CATEGORY_TOTAL_SHOP_KEY) ?: ""
            // Both a stored string such as "3" and the fallback -1 go through toString().toInt()
            // below, giving 3 or -1; non-numeric text would make the Single fail.
            val index = preferences.getValue(CATEGORY_PLACEMENT_INDEX_KEY) ?: -1
            // A category needs both id and title; if either is missing, Category.ALL is used and
            // the stored icon and totals are ignored.
            val category = if (categoryId != null && categoryTitle != null) {
                Category(
                    id = categoryId,
                    title = categoryTitle,
                    logo = categoryIcon,
                    totalShop = totalCategoryShops,
                    placementIndex = index.toString().toInt()
                )
            } else Category.ALL

            val subcategoryId = preferences.getValue(SUBCATEGORY_ID_KEY)
            val subcategoryTitle = preferences.getValue(SUBCATEGORY_TITLE_KEY)
            val subcategoryTotalShop = preferences.getValue(SUBCATEGORY_TOTAL_SHOP_KEY) ?: ""
            // As with the category, the subcategory needs both id and title, otherwise it is null.
            val subcategory = if (subcategoryId != null && subcategoryTitle != null) {
                Subcategory(
                    id = subcategoryId,
                    title = subcategoryTitle,
                    totalShop = subcategoryTotalShop
                )
            } else null

            val typeName = preferences.getValue(TYPE_KEY) ?: ShopsFilter.Type.ALL.name
            val type = ShopsFilter.Type.valueOf(typeName)

            val isVip =
                (preferences.getValue(IS_VIP) ?: "false").toBoolean()
            val isSwitplanet =
                (preferences.getValue(IS_SWITPLANET) ?: "false").toBoolean()
            val isGold =
                (preferences.getValue(IS_GOLD) ?: "false").toBoolean()
            val isQrCode =
                (preferences.getValue(IS_QR_QODE) ?: "false").toBoolean()
            val isSwitipsCard =
                (preferences.getValue(IS_SWITIPS_CARD) ?: "false").toBoolean()

            // searchName is read at this moment, so it reflects the latest updateSearchByName that
            // has run.
            Single.just(
                ShopsFilter(
                    order = order,
                    type = type,
                    category = category,
                    location = location,
                    subcategory = subcategory,
                    isFavorite = isFavorite,
                    isVip = isVip,
                    isSwitipsCard = isSwitipsCard,
                    isSwitplanet = isSwitplanet,
                    isGold = isGold,
                    isQrCode = isQrCode,
                    searchByName = searchName
                )
            )
        }
    }

    /**
     * Every key starts with PREFIX; renaming a key leaves values saved under the old name unread.
     */
    companion object {
        const val PREFIX = "shopsMapFilter_"
        const val SORT_ORDER_KEY = PREFIX + "order"
        const val IS_FAVORITE_KEY = PREFIX + "isFavorite"
        const val CATEGORY_ID_KEY = PREFIX + "categoryId"
        const val CATEGORY_TITLE_KEY = PREFIX + "categoryTitle"
        const val CATEGORY_ICON_KEY = PREFIX + "categoryIcon"
        const val CATEGORY_TOTAL_SHOP_KEY = PREFIX + "categoryTotal"
        const val CATEGORY_PLACEMENT_INDEX_KEY = PREFIX + "placementIndex"
        const val SUBCATEGORY_ID_KEY = PREFIX + "subcategoryId"
        const val SUBCATEGORY_TITLE_KEY = PREFIX + "subcategoryTitle"
        const val SUBCATEGORY_TOTAL_SHOP_KEY = PREFIX + "subcategoryTotal"
        const val TYPE_KEY = PREFIX + "type"
        const val IS_VIP = PREFIX + "isVip"
        const val IS_SWITPLANET = "${PREFIX}isSwitplanet"
        const val IS_GOLD = "${PREFIX}isGold"
        const val IS_QR_QODE = "${PREFIX}isQrCode"
        const val IS_SWITIPS_CARD = "${PREFIX}isSwitipsCard"
    }
}
