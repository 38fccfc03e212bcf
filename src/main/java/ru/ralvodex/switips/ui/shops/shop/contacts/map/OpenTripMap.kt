/*
 * Data-free singleton ScreenEvent, so every use is one instance.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

object OpenTripMap : ScreenEvent()
