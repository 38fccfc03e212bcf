/*
 * Sign-up screen event that carries the country the user chose.
 */
package ru.ralvodex.switips.ui.authentication.signup

import ru.ralvodex.switips.domain.entities.profile.Country

internal class CountryChanged internal constructor(val country: Country) : ScreenEvent()
