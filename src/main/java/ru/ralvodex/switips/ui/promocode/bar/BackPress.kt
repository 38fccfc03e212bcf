/*
 * Event produced when the toolbar navigation button is clicked.
 */
package ru.ralvodex.switips.ui.promocode.bar

object BackPress : ScreenEvent()
