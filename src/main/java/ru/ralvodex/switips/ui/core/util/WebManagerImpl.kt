/*
 * Delegates to Utils2.openUrl with the URL, a fresh ACTION_VIEW intent and the held context.
 */
package ru.ralvodex.switips.ui.core.util

import android.content.Context
import android.content.Intent
import app.util.Utils2

class WebManagerImpl(val context: Context) : WebManager {

    override fun openUrl(url: String) = Utils2.openUrl(
        url,
        Intent(Intent.ACTION_VIEW),
        context
    )
}
