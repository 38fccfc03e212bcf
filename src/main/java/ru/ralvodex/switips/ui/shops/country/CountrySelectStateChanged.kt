/*
 * Country screen event carrying an LceStateGeneric parameterized by Unit and String.
 */
package ru.ralvodex.switips.ui.shops.country

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class CountrySelectStateChanged(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
