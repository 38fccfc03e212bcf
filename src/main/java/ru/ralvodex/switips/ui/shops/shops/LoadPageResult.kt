package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo

/**
 * Screen event delivering one loaded list of partners with their promos.
 */
data class LoadPageResult(
    val list: List<PartnerWithPromo>
) : ScreenEvent()
