/*
 * A singleton ScreenEvent object, so refer to it directly and do not construct it.
 */
package ru.ralvodex.switips.ui.profile.settings

object DemoExit : ScreenEvent()
