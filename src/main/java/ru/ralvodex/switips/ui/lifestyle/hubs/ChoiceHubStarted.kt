/*
 * Screen event carrying the Hub that was chosen on the screen.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.switips.domain.entities.lifestyle.Hub

class ChoiceHubStarted(val item: Hub) : ScreenEvent()
