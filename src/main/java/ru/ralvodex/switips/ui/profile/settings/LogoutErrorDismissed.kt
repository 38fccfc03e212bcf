/*
 * A ScreenEvent with no payload, whose equality falls back to reference identity.
 */
package ru.ralvodex.switips.ui.profile.settings

class LogoutErrorDismissed : ScreenEvent()
