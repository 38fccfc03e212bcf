/*
 * Wraps a Boolean in an IsLightChanges result, as a plain Kotlin function.
 */
package ru.ralvodex.switips.ui.profile.settings

object IsLightChangesFunction : Function1<Boolean, IsLightChanges> {
  override fun invoke(booleanValue: Boolean): IsLightChanges {
    return IsLightChanges(booleanValue)
  }
}
