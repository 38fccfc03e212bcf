/*
 * Event with no data, meaning that a refresh of the cluster shops has started.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

class RefreshClusterShopsStarted : ScreenEvent()
