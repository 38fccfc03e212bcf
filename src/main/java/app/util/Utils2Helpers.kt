package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The three members of Utils2.kt that the app calls, moved out of it: the rest of that file
 * (outlined library internals) does not compile and stays out of the build.
 */
object Utils2 {
    /**
     * setData changes the passed intent itself and replaces any data it held. startActivity throws
     * ActivityNotFoundException when no app handles the intent.
     */
    @JvmStatic
    inline fun openUrl(
        string: String,
        intent: Intent,
        context: Context
    ) {
        context.startActivity(intent.setData(Uri.parse(string)))
    }

    /**
     * A null string is appended as the text "null".
     */
    @JvmStatic
    inline fun newBuilderWith(string: String?): StringBuilder {
        return StringBuilder().append(string)
    }

    @JvmStatic
    inline fun StringBuilder.appendTwo(
        first: String?,
        second: String?
    ): String {
        return append(first).append(second).toString()
    }
}
