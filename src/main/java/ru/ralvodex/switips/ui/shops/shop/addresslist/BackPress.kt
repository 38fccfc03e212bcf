/*
 * A screen event with no data, so one shared instance serves every use.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

object BackPress : ScreenEvent()
