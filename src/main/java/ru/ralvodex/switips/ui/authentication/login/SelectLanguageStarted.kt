package ru.ralvodex.switips.ui.authentication.login

import ru.ralvodex.switips.domain.entities.profile.Language

/**
 * Screen event holding a Language; plain class, so equality is by identity.
 */
class SelectLanguageStarted(val language: Language) : ScreenEvent()
