/*
 * Pairs a promo code string and its text with a kind.
 */
package ru.ralvodex.switips.domain.entities.promocode

data class Promocode(val typePromocode: Type, val promocode: String, val promocodeText: String) {
    enum class Type { UNDEFINED, TEXT, IMAGE }
}
