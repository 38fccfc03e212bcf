/*
 * Theme screen event with no data. As a plain class, its instances compare by identity.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

class BackStarted : ScreenEvent()
