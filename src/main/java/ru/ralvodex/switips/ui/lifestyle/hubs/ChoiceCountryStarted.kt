/*
 * Screen event carrying a Country paired with a Boolean flag.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.profile.Country

class ChoiceCountryStarted(val item: Pair<Country, Boolean>) : ScreenEvent()
