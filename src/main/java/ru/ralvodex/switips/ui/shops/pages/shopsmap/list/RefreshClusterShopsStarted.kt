/*
 * Event marking that a reload of the cluster's shops began.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

internal class RefreshClusterShopsStarted : ScreenEvent()
