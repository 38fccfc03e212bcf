/*
 * Holds the shop list filter as an immutable value whose constructor defaults are the unfiltered
 * state, using a blank sentinel country and the catch-all category as placeholders. isDefault
 * compares against those defaults but ignores isFavorite, country, location, subcategory and
 * searchByName. A filter that differs only in those fields still counts as default.
 */
package ru.ralvodex.switips.domain.entities.shops

import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country

/**
 * Sentinel country with blank strings and null fields, used as the default when no country is set.
 */
val EMPTY_COUNTRY = Country("", "", null, null)

data class ShopsFilter(
    val order: Order = Order.BY_POPULARITY,
    val type: Type = Type.ALL,
    val isFavorite: Boolean = false,
    val isVip: Boolean = false,
    val isGold: Boolean = false,
    val isSwitipsCard: Boolean = false,
    val isQrCode: Boolean = false,
    val country: Country = EMPTY_COUNTRY,
    val location: Location = Location.allCountries,
    val category: Category = Category.ALL,
    val subcategory: Subcategory? = null,
    private val isSwitplanet: Boolean = false,
    val searchByName: String? = null
) {
    // Category is compared by id rather than by data class equality, so any category whose id
    // matches Category.ALL counts as unfiltered.
    fun isDefault() = order == Order.BY_POPULARITY &&
            type == Type.ALL &&
            !isVip &&
            !isGold &&
            !isSwitipsCard &&
            !isSwitplanet &&
            !isQrCode &&
            category.id == Category.ALL.id

    // The flag is a private constructor property, so this function is its only reader outside the
    // class.
    fun isSwitplanet() = isSwitplanet

    enum class Type {
        ALL, ONLINE, OFFLINE
    }


    enum class Order {
        /**
         * Close to the user
         */
        BY_NEAR,

        /**
         * First new, then others (newFirst)
         */
        FIRST_NEW,

        /**
         * First with cashback, then others
         */
        BY_CASHBACK,

        /**
         * Popular ones first
         */
        BY_POPULARITY,

        /**
         * By the name of the program
         */
        BY_ALPHA,

        /**
         * By company rating (from more to less)
         */
        BY_RATING
    }
}
