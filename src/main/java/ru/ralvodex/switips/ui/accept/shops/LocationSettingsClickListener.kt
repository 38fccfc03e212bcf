/*
 * Opens the system application-details settings screen for the app's own package, using the
 * clicked view's context; a single shared instance is reused for the snackbar action.
 */
package ru.ralvodex.switips.ui.accept.shops

import android.content.Intent
import android.net.Uri
import android.view.View

internal class LocationSettingsClickListener : View.OnClickListener {
        override fun onClick(context: View) {
            context.context.startActivity(Intent().setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.context.packageName, null)))
        }

        companion object {
            val instance = LocationSettingsClickListener()
        }
    }
