/*
 * Maps a domain Promotion onto the UI model ActionUM by copying each of its fields across.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

fun Promotion.toUiModel(): ActionUM {
    // The arguments are positional, so their order must follow the ActionUM constructor; if two
    // neighbouring parameters share a type, swapping them here would still compile.
    return ActionUM(
        id,
        title,
        description,
        imageUrl,
        shopId,
        shopName,
        shopLogo,
        startDate,
        endDate,
        promocode,
        activeRef,
        conditions,
        typeActions
    )
}
