/*
 * Screen event with no payload, declared as one shared object instance.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

object ClearError : ScreenEvent()
