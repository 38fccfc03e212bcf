/*
 * Enumerates eight named short-category selections as plain constants.
 */
package ru.ralvodex.switips.ui.shops.categories

enum class ShortCategorySelected {
    EAT, EQUIPMENT, BEAUTIFUL, TRIP, NEARBY, FAVORITE, SWPL, SWPL_IND
}
