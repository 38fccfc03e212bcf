/*
 * Opens the system dialer with an ACTION_DIAL intent whose data is the given string, parsed
 * unchanged as a URI.
 */
package ru.ralvodex.switips.ui.shops.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class PhoneCallManagerImpl(
  private val context: Context
) : PhoneCallManager{

  override fun dial(number: String) {
    Intent(Intent.ACTION_DIAL).apply {
      data = Uri.parse(number)
      // Android requires this flag when the context is not an Activity.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }.let {
      context.startActivity(it)
    }
  }

}
