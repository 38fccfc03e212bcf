/*
 * Screen event carrying a loaded UserProfile. Its equality and hash code depend only on that
 * profile, so two events with equal profiles compare equal.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.switips.domain.entities.profile.UserProfile

class ProfileGet(val profile: UserProfile) : ScreenEvent() {

    override fun hashCode(): Int {
        return profile.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is ProfileGet && profile == other.profile)
    }

    override fun toString(): String {
        return "ProfileGet(profile=$profile)"
    }

}
