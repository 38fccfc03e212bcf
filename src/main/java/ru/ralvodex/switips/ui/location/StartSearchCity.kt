/*
 * A screen event holding one name string, with value equality from being a data class.
 */
package ru.ralvodex.switips.ui.location

data class StartSearchCity(val name: String) : ScreenEvent()
