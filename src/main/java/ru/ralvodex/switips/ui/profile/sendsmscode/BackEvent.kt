/*
 * Singleton screen event with no data, one of the ScreenEvent cases.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

object BackEvent : ScreenEvent()
