/*
 * Data class event carrying one Boolean, isLightTheme, compared by value.
 */
package ru.ralvodex.switips.ui.shops

data class ThemeIsLightEvent(val isLightTheme: Boolean) : StartShopsScreenEvent()
