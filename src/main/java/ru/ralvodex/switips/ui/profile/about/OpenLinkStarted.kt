/*
 * Event asking for the given document link to be opened.
 */
package ru.ralvodex.switips.ui.profile.about

data class OpenLinkStarted(val link: Link) : ScreenEvent()
