/*
 * A singleton ScreenEvent with one shared instance, so equality and type checks agree.
 */
package ru.ralvodex.switips.ui.profile.settings

object ClearPuthStarted : ScreenEvent()
