/*
 * Singleton profile ScreenEvent with no data, marking that a banner opened.
 */
package ru.ralvodex.switips.ui.profile

object BannerOpened: ScreenEvent()
