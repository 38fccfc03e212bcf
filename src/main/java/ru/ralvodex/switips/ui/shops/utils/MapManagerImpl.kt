package ru.ralvodex.switips.ui.shops.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

/**
 * Hands a point to the device's maps app: a marker for showing, a route for a trip.
 */
internal class MapManagerImpl(
  private val context: Context,
  resourceReader: ResourceReader
) : MapManager {

  override fun showOnMap(latitude: Double, longitude: Double) =
    open(Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))

  override fun showLocation(latitude: Double, longitude: Double) = showOnMap(latitude, longitude)

  override fun openTripMap(latitude: Double, longitude: Double) =
    open(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude"))

  private fun open(uri: Uri) {
    // The context need not be an activity, so the maps app starts in a new task.
    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }
}
