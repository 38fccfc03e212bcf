package ru.ralvodex.switips.ui.location

import ru.ralvodex.switips.domain.entities.location.Location

/**
 * Screen intents
 */
data class StartChoiceLocation(
    val location: Location
) : ScreenEvent()
