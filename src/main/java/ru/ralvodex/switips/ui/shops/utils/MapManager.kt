/*
 * Declares the map actions a shop screen can request for a coordinate pair.
 */
package ru.ralvodex.switips.ui.shops.utils

interface MapManager {
  fun showOnMap(latitude: Double, longitude: Double)
  fun showLocation(latitude: Double, longitude: Double)
  fun openTripMap(latitude: Double, longitude: Double)
}
