/*
 * Singleton profile event with no data; every use is the same instance.
 */
package ru.ralvodex.switips.ui.profile

object OpenAboutStarted: ScreenEvent()
