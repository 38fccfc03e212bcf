/*
 * Verify screen event delivering a loaded user profile.
 */
package ru.ralvodex.switips.ui.changepassword.verify

import ru.ralvodex.switips.domain.entities.profile.UserProfile

data class ProfileResult(val profile: UserProfile) : ScreenEvent()
