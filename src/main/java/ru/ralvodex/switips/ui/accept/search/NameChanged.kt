/*
 * ScreenEvent carrying a name string, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.accept.search

data class NameChanged(val name: String): ScreenEvent()
