/*
 * Event visible only inside the module that carries the changed shops filter.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

internal data class FilterChanged(val filter: ShopsFilter) : StartShopsScreenEvent()
