/*
 * An event that opens the location screen; each one is a new instance.
 */
package ru.ralvodex.switips.ui.accept.inmap

class StartOpenLocationScreen : ScreenEvent()
