/*
 * Shows a long snackbar on the anchor view asking for location access, with an action that opens
 * this app's settings page. The controller uses it as a (View, View) callback when the location
 * permission is refused.
 */
package ru.ralvodex.switips.ui.accept.shops

import android.view.View
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.switips.ui.accept.R
import ru.ralvodex.switips.ui.core.mappers.showThemed

internal class LocationErrorAccessMessage : (View, View) -> Unit {
        override fun invoke(context: View, anchorView: View) {
            Snackbar.make(
                anchorView,
                context.context.getString(R.string.shops_map_allow_location_access),
                Snackbar.LENGTH_LONG)
                .setAction(R.string.shops_map_allow_location_settings,
                    LocationSettingsClickListener.instance)
                .showThemed(null)
        }
    }
