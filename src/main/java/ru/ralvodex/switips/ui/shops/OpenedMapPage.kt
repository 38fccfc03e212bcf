/*
 * Event recording whether the pager is currently showing the map page.
 */
package ru.ralvodex.switips.ui.shops

data class OpenedMapPage(
    val isMapPage: Boolean
) : ShopsScreenEvent()
