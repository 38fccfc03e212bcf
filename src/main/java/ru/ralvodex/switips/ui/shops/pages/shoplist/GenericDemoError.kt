package ru.ralvodex.switips.ui.shops.pages.shoplist

/**
 * Screen event with no payload, declared as one shared object instance.
 */
object GenericDemoError : ScreenEvent()
