/*
 * Parameterless ScreenEvent singleton; subscribers compare against this one instance.
 */
package ru.ralvodex.switips.ui.location

object CloseScreen: ScreenEvent()
