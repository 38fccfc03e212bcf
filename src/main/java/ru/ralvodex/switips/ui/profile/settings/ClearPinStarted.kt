/*
 * A ScreenEvent without state, so match it by type rather than by equality.
 */
package ru.ralvodex.switips.ui.profile.settings

class ClearPinStarted : ScreenEvent()
