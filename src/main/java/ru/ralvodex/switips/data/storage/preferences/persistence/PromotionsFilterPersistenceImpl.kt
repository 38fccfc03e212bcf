/*
 * Stores the promotions filter as separate AppPreferences entries under an "actionsFilter_" prefix
 * and rebuilds a PromotionsFilter from them on demand. filter emits the rebuilt filter on
 * subscribe, then each filter emitted after updateFilter or updateCategory. Those two return lazy
 * Completables: they save first, then re-read with currentFilter and push the result to the relay.
 * saveCategory and clear write without emitting, so subscribers see their changes only on the next
 * update.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

internal class PromotionsFilterPersistenceImpl constructor(private val preferences: AppPreferences) :
        PromotionsFilterPersistence {

    /**
     * Every key shares PREFIX, so all entries for this filter sit in one namespace in preferences.
     */
    private companion object {
        private const val PREFIX = "actionsFilter_"
        private const val SORT_ORDER_KEY = "${PREFIX}order"
        private const val TYPE_KEY = "${PREFIX}type"
        private const val SHOP_TYPE_KEY = "${PREFIX}shopType"
        private const val CATEGORY_ID_KEY = "${PREFIX}categoryId"
        private const val CATEGORY_TITLE_KEY = "${PREFIX}categoryTitle"
        private const val CATEGORY_ICON_KEY = "${PREFIX}categoryIcon"
        private const val CATEGORY_TOTAL_SHOP_KEY = "${PREFIX}categoryTotal"
        private const val SUBCATEGORY_ID_KEY = "${PREFIX}subcategoryId"
        private const val SUBCATEGORY_TITLE_KEY = "${PREFIX}subcategoryTitle"
        private const val SUBCATEGORY_TOTAL_SHOP_KEY = "${PREFIX}subcategoryTotal"
        private const val IS_GOLD = "${PREFIX}isGold"
        private const val IS_VIP = "${PREFIX}isVip"
        private const val IS_SCAN = "${PREFIX}isScan"
        private const val IS_SWITPLANET = "${PREFIX}isSwitplanet"
    }

    private val updateRelay = PublishRelay.create<PromotionsFilter>()


    /**
     * Rebuilds the filter from the stored strings. Missing enum keys fall back to BY_POPULARITY,
     * Type.ALL and ShopsFilter.Type.ALL, and missing flags fall back to false.
     */
    private fun currentFilter(): PromotionsFilter {
        // Enum valueOf needs the exact constant name, so a stored string that matches no constant
        // throws instead of falling back.
        val sortOrder = preferences
                .getValue(SORT_ORDER_KEY)
                .let { PromotionsFilter.Order.valueOf(it ?: PromotionsFilter.Order.BY_POPULARITY.name) }
        val type = preferences
                .getValue(TYPE_KEY)
                .let { PromotionsFilter.Type.valueOf(it ?: PromotionsFilter.Type.ALL.name) }
        val shopType = preferences.getValue(SHOP_TYPE_KEY)
                .let { ShopsFilter.Type.valueOf(it ?: ShopsFilter.Type.ALL.name) }

        val categoryId = preferences.getValue(CATEGORY_ID_KEY)
        val categoryTitle = preferences.getValue(CATEGORY_TITLE_KEY)
        val categoryIcon = preferences.getValue(CATEGORY_ICON_KEY)
        val categoryTotalShop = preferences.getValue(CATEGORY_TOTAL_SHOP_KEY).orEmpty()
        // toBoolean gives true only for "true" in any letter case. Any other stored text reads as
        // false.
        val isGold = preferences.getValue(IS_GOLD)?.toBoolean() ?: false
        val isScan = preferences.getValue(IS_SCAN)?.toBoolean() ?: false
        val isVip = preferences.getValue(IS_VIP)?.toBoolean() ?: false
        val isSwitplanet = preferences.getValue(IS_SWITPLANET)?.toBoolean() ?: false

        // A category is built only when both id and title are stored. The icon may be null, and
        // the total defaults to an empty string. Otherwise the result is Category.ALL.
        val category = if (categoryId != null && categoryTitle != null) {
            Category(
                    id = categoryId,
                    title = categoryTitle,
                    totalShop = categoryTotalShop,
                    logo = categoryIcon,
                    placementIndex = -1
            )
        } else {
            Category.ALL
        }
        val subcategoryId = preferences.getValue(SUBCATEGORY_ID_KEY)
        val subcategoryTitle = preferences.getValue(SUBCATEGORY_TITLE_KEY)
        val subcategoryShops = preferences.getValue(SUBCATEGORY_TOTAL_SHOP_KEY).orEmpty()
        // Needs both id and title, so a leftover total with no id still gives a null subcategory.
        val subcategory = if (subcategoryId != null && subcategoryTitle != null) {
            Subcategory(subcategoryId, subcategoryTitle, subcategoryShops)
        } else {
            null
        }

        return PromotionsFilter(
                order = sortOrder,
                type = type,
                shopType = shopType,
                category = category,
                subcategory = subcategory,
                isGold = isGold,
                isVip = isVip,
                isScan = isScan,
                isSwitplanet = isSwitplanet
        )
    }

    /**
     * Removes the bare PREFIX key as well as every field key. No value is emitted, and
     * currentFilter then returns the defaults.
     */
    override fun clear() {
        preferences.removeValue(PREFIX)
        preferences.removeValue(SORT_ORDER_KEY)
        preferences.removeValue(TYPE_KEY)
        preferences.removeValue(SHOP_TYPE_KEY)
        preferences.removeValue(CATEGORY_ID_KEY)
        preferences.removeValue(CATEGORY_TITLE_KEY)
        preferences.removeValue(CATEGORY_ICON_KEY)
        preferences.removeValue(CATEGORY_TOTAL_SHOP_KEY)
        preferences.removeValue(SUBCATEGORY_ID_KEY)
        preferences.removeValue(SUBCATEGORY_TITLE_KEY)
        preferences.removeValue(SUBCATEGORY_TOTAL_SHOP_KEY)
        preferences.removeValue(IS_GOLD)
        preferences.removeValue(IS_SCAN)
        preferences.removeValue(IS_VIP)
        preferences.removeValue(IS_SWITPLANET)
    }

    override fun filter(): Observable<PromotionsFilter> = updateRelay.startWith(currentFilter())

    /**
     * Writes the category fields right away without emitting. Callers that need observers updated
     * go through updateCategory or updateFilter.
     */
    override fun saveCategory(category: Category, subcategory: Subcategory?) {
        preferences.saveValue(CATEGORY_ID_KEY, category.id)
        preferences.saveValue(CATEGORY_TITLE_KEY, category.title)
        preferences.saveValue(CATEGORY_TOTAL_SHOP_KEY, category.totalShop)
        val logo = category.logo
        // Removing the icon when logo is null keeps an earlier category's icon from being read
        // back with the new category.
        if (logo != null) {
            preferences.saveValue(CATEGORY_ICON_KEY, logo)
        } else {
            preferences.removeValue(CATEGORY_ICON_KEY)
        }
        // A null subcategory removes only id and title. That is enough for currentFilter to yield
        // null, though the stored total stays.
        if (subcategory != null) {
            preferences.saveValue(SUBCATEGORY_ID_KEY, subcategory.id)
            preferences.saveValue(SUBCATEGORY_TITLE_KEY, subcategory.title)
            preferences.saveValue(SUBCATEGORY_TOTAL_SHOP_KEY, subcategory.totalShop)
        } else {
            preferences.removeValue(SUBCATEGORY_ID_KEY)
            preferences.removeValue(SUBCATEGORY_TITLE_KEY)
        }
    }

    /**
     * Nothing runs until subscription. The relay gets the re-read filter only after the save
     * completes, and it gets nothing if the save throws.
     */
    override fun updateCategory(category: Category, subcategory: Subcategory?): Completable =
            Completable
                    .fromAction { saveCategory(category, subcategory) }
                    .andThen(Completable.fromAction { updateRelay.accept(currentFilter()) })

    /**
     * Saves the sort order, types and flags as enum names and "true"/"false" strings, which is the
     * form currentFilter parses back.
     */
    override fun updateFilter(filter: PromotionsFilter): Completable =
            Completable
                    .fromAction {
                        preferences.saveValue(SORT_ORDER_KEY, filter.order.name)
                        preferences.saveValue(TYPE_KEY, filter.type.name)
                        preferences.saveValue(SHOP_TYPE_KEY, filter.shopType.name)
                        preferences.saveValue(IS_GOLD, filter.isGold.toString())
                        preferences.saveValue(IS_VIP, filter.isVip.toString())
                        preferences.saveValue(IS_SCAN, filter.isScan.toString())
                        preferences.saveValue(IS_SWITPLANET, filter.isSwitplanet.toString())
                        // Writes the category last, inside the same action, so the following
                        // re-read sees every field of this filter.
                        saveCategory(filter.category, filter.subcategory)
                    }
                    .andThen(Completable.fromAction { updateRelay.accept(currentFilter()) })
}
