/*
 * Screen event that hands a loaded user profile to the language screen.
 */
package ru.ralvodex.switips.ui.profile.settings.language

import ru.ralvodex.switips.domain.entities.profile.UserProfile

data class ProfileResult(val profile: UserProfile) : ScreenEvent()
