/*
 * Stateless singleton screen event whose single shared instance signals that a shop refresh has
 * started.
 */
package ru.ralvodex.switips.ui.shops.shops

object StartRefreshShops: ScreenEvent()
