/*
 * A screen event declared as a singleton object, with no fields.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

object OpenLocationScreen : ScreenEvent()
