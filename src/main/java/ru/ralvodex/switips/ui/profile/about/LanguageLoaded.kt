/*
 * Event carrying the language that was loaded for the screen.
 */
package ru.ralvodex.switips.ui.profile.about

import ru.ralvodex.switips.domain.entities.profile.Language

data class LanguageLoaded(val language: Language) : ScreenEvent()
