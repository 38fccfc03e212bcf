/*
 * Screen event carrying a new story time as a floating-point value.
 */
package ru.ralvodex.switips.ui.stories.screen

data class TimeChanged(val time: Float) : ScreenEvent()
