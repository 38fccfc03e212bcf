/*
 * Bundles promotion filter settings into one immutable value; its defaults sort by popularity,
 * include all promotion types, shop types and categories, leave the subcategory null and turn
 * every flag off, so changed settings come from copy.
 */
package ru.ralvodex.switips.domain.entities.promotions

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

data class PromotionsFilter(
    val order: Order = Order.BY_POPULARITY,
    val type: Type = Type.ALL,
    val shopType: ShopsFilter.Type = ShopsFilter.Type.ALL,
    val category: Category = Category.ALL,
    val subcategory: Subcategory? = null,
    val isGold: Boolean = false,
    val isVip: Boolean = false,
    val isScan: Boolean = false,
    val isSwitplanet: Boolean = false
) {
    enum class Order { BY_POPULARITY, BY_EXPIRY_DATE, BY_RATING, BY_UPDATE_DATE }
    enum class Type { ALL, NEWEST, FROM_FAVORITE_SHOPS }
}
