/*
 * A singleton screen event, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.promotions.promotion

object ClearErrors : ScreenEvent()
