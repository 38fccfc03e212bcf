/*
 * Declares an empty ScreenEvent subclass that carries no data.
 */
package ru.ralvodex.switips.ui.profile.settings.language

class BackStarted : ScreenEvent()
