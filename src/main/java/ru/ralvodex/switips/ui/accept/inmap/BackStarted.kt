/*
 * Data-less ScreenEvent singleton; every use refers to the same one object.
 */
package ru.ralvodex.switips.ui.accept.inmap

object BackStarted : ScreenEvent()
