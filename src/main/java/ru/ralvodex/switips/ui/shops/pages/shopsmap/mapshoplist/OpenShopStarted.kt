/*
 * Event that asks for a shop to be opened, carrying that shop's id string.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

data class OpenShopStarted(val id: String) : ScreenEvent()
