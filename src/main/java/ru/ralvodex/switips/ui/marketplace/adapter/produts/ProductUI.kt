/*
 * Wraps a Product for the list along with the load state of its favorite change, which starts as
 * content false. The list identifies each item by its product id, falling back to "" when the id
 * is null.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.produts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.market.Product

data class ProductUI(
        val item: Product,
        val favoriteChanging: LceStateGeneric<Boolean, Throwable> = LceStateGeneric.content(false)
) : UniqueData {
    companion object {
        @JvmField
        val EMPTY = ProductUI(Product.EMPTY)
    }

    override fun getUniqueId(): String = item.id ?: ""
}
