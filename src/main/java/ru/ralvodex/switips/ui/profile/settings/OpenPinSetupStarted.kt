/*
 * A ScreenEvent with no payload, so it is matched by type and never by value.
 */
package ru.ralvodex.switips.ui.profile.settings

class OpenPinSetupStarted : ScreenEvent()
