/*
 * Screen event with no data that signals a save has started.
 */
package ru.ralvodex.switips.ui.profile.settings.language

class SaveStarted : ScreenEvent()
