/*
 * Sends text through Android's share chooser.
 */
package ru.ralvodex.switips.ui.shops.shop.share

import android.content.Context
import android.content.Intent

/**
 * Shares plain text through the system chooser, titled with [title].
 */
class ShareManagerImpl(private val context: Context) : ShareManager {

    override fun shareText(title: String, text: String) {
        // The title serves both as the subject extra and as the chooser's heading.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // chooser.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
