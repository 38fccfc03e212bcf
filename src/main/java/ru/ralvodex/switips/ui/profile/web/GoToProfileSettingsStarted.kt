/*
 * Event for a web-page link whose path contains profile/settings.
 */
package ru.ralvodex.switips.ui.profile.web

object GoToProfileSettingsStarted : ScreenEvent()
