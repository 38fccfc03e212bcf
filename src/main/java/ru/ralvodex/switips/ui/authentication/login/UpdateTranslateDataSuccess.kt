package ru.ralvodex.switips.ui.authentication.login

/**
 * Payload-free screen event; plain class, so separate instances are unequal.
 */
class UpdateTranslateDataSuccess : ScreenEvent()
