/*
 * Screen event declared as a singleton object, so it carries no data.
 */
package ru.ralvodex.switips.ui.shops.filter

object LocationChangeStarted: ScreenEvent()
