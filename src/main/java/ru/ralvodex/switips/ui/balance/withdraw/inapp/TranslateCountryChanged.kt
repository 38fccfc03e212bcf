/*
 * Event carrying the Country chosen for translation; it is compared by value.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.profile.Country

internal data class TranslateCountryChanged(
    val country: Country
) : ScreenEvent()
