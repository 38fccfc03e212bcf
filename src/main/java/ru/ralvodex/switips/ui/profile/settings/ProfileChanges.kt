/*
 * A data-class ScreenEvent carrying a UserProfile, so equal profiles give equal events.
 */
package ru.ralvodex.switips.ui.profile.settings

import ru.ralvodex.switips.domain.entities.profile.UserProfile

data class ProfileChanges(val profile: UserProfile) : ScreenEvent()
