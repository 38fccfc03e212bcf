/*
 * Maps each MapShop to an AcceptShop in the same order, substituting an empty string for a null
 * address.
 */
package ru.ralvodex.switips.ui.accept.search

import ru.ralvodex.switips.domain.entities.shops.MapShop

fun List<MapShop>.toAcceptShops(): List<AcceptShop> =
    map { AcceptShop(it.partnerId, it.id, it.title, it.logo, it.address ?: "") }

fun List<MapShop>.mapShopsToAcceptShops(): List<AcceptShop> = toAcceptShops()
