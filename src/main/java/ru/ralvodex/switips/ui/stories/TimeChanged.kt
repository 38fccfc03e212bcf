/*
 * Screen event carrying a new time value as a Float, compared by value.
 */
package ru.ralvodex.switips.ui.stories

data class TimeChanged(val time: Float): ScreenEvent()
