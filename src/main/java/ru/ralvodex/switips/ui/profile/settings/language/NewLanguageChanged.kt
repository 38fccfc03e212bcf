/*
 * Screen event that carries a language chosen as the new setting.
 */
package ru.ralvodex.switips.ui.profile.settings.language

import ru.ralvodex.switips.domain.entities.profile.Language

data class NewLanguageChanged(val language: Language) : ScreenEvent()
