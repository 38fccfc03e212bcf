package ru.ralvodex.switips.ui.authentication.login

/**
 * Screen event with no payload; each instance equals only itself.
 */
class ShowSelectLang  : ScreenEvent()
