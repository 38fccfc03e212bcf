/*
 * Screen event carrying whether the current theme is light.
 */
package ru.ralvodex.switips.ui.shops.shops

data class ThemeIsLightEvent(val isLightTheme: Boolean) : ScreenEvent()
