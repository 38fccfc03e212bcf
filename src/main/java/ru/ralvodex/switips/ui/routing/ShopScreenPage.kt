/*
 * Three plain shop screen pages: INFO, ADDRESS and PROMO.
 */
package ru.ralvodex.switips.ui.routing

enum class ShopScreenPage {
    INFO, ADDRESS, PROMO
}
