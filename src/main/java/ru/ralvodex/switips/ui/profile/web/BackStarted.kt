/*
 * Event the presenter emits when the toolbar's back navigation is clicked.
 */
package ru.ralvodex.switips.ui.profile.web

object BackStarted : ScreenEvent()
