/*
 * Wraps the theme flag in a ThemeIsLightEvent, keeping its value.
 */
package ru.ralvodex.switips.ui.shops

internal object CreateIntents2 : kotlin.Function1<kotlin.Boolean, ThemeIsLightEvent> {
  override fun invoke(isLight: Boolean): ThemeIsLightEvent {
    return ThemeIsLightEvent(isLight)
  }
}
