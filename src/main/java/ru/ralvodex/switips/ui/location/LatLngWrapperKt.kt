/*
 * Shared wrapper with no point; it equals any other LatLngWrapper(null).
 */
package ru.ralvodex.switips.ui.location

val emptyWrapper = LatLngWrapper(null)
