/*
 * A singleton screen event with no payload that signals a back press on the phones screen.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

object BackPress : ScreenEvent()
