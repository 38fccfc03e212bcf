/*
 * A ScreenEvent without data, so compare it by type rather than with equals.
 */
package ru.ralvodex.switips.ui.profile.settings

class OpenLanguageStarted : ScreenEvent()
