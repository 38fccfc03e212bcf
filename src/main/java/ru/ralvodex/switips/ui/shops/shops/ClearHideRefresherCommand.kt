/*
 * Singleton screen event with no payload, so every emission shares one instance.
 */
package ru.ralvodex.switips.ui.shops.shops

object ClearHideRefresherCommand : ScreenEvent()
