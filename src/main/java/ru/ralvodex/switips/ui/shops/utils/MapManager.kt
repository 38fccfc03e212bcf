package ru.ralvodex.switips.ui.shops.utils

/**
 * Marker type bound by MapManagerModule; it declares no members of its own.
 */
internal interface MapManager
