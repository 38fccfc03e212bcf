/*
 * A ScreenEvent case that carries one loaded list of partners with promos.
 */
package ru.ralvodex.switips.ui.shops.search

import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo

internal data class LoadPageResult(val partners: List<PartnerWithPromo>) : ScreenEvent()
