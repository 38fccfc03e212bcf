/*
 * Wraps a UserProfile in a ProfileChanges result, as a plain Kotlin function suited to mapping a
 * stream.
 */
package ru.ralvodex.switips.ui.profile.settings

import ru.ralvodex.switips.domain.entities.profile.UserProfile

object ProfileChangesFunction : Function1<UserProfile, ProfileChanges> {
  override fun invoke(p1: UserProfile): ProfileChanges {
    return ProfileChanges(p1)
  }
}
