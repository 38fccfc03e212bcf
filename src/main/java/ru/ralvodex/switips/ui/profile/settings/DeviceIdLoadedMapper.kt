/*
 * Wraps each emitted string in a new DeviceIdLoaded value for the stream.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object DeviceIdLoadedMapper : Function<String, DeviceIdLoaded> {
  override fun apply(s: String): DeviceIdLoaded = DeviceIdLoaded(s)
}
