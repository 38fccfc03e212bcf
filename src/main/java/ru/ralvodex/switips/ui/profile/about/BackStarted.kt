/*
 * Event raised when a back action starts on the about screen.
 */
package ru.ralvodex.switips.ui.profile.about

class BackStarted : ScreenEvent()
