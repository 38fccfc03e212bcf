/*
 * A data-less screen event, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.location

object LocationSelected : ScreenEvent()
