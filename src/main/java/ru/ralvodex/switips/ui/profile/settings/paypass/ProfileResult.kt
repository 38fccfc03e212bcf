/*
 * Pay pass screen event that carries a loaded user profile.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

import ru.ralvodex.switips.domain.entities.profile.UserProfile

data class ProfileResult(val profile: UserProfile) : ScreenEvent()
