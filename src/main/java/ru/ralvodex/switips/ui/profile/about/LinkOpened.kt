/*
 * Single shared event reporting that a requested link was opened.
 */
package ru.ralvodex.switips.ui.profile.about

object LinkOpened : ScreenEvent()
