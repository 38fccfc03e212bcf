/*
 * Event carrying the newly changed city for the withdraw form.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.profile.City

internal class CityChanged(
    val city: City
) : ScreenEvent()
