/*
 * A ScreenEvent carrying one flag; data-class equality compares that flag.
 */
package ru.ralvodex.switips.ui.profile

data class SilverStatusChanged(val silver: Boolean) : ScreenEvent()
