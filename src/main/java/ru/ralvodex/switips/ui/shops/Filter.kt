/*
 * Shops-screen event, not a start-shops event, that carries a shops filter.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

data class Filter(val shopFilter: ShopsFilter) : ShopsScreenEvent()
