/*
 * Carries a link string, but as a plain class it compares by identity.
 */
package ru.ralvodex.switips.ui.profile

class OpenBannerStarted(val link: String): ScreenEvent()
