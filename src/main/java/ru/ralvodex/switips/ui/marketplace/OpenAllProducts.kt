/*
 * Carries a ProductCategory like ChoiceProductCategory, but as a distinct type the two never
 * compare equal.
 */
package ru.ralvodex.switips.ui.marketplace

import ru.ralvodex.switips.domain.entities.market.ProductCategory

data class OpenAllProducts(val category: ProductCategory)
    : ScreenEvent()
