package ru.ralvodex.switips.ui.authentication.login

/**
 * Screen event carrying a language code string; equality compares that code.
 */
data class LanguageCodeChanged(val languageCode: String) : ScreenEvent()
