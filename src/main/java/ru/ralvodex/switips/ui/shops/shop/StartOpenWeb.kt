/*
 * A ScreenEvent singleton with no data, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.shops.shop

object StartOpenWeb : ScreenEvent()
