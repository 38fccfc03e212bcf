/*
 * Adapts the Android Resources of the given Context to the ResourceReader interface. Each plain,
 * formatted and plural string lookup by resource id is forwarded to it unchanged.
 */
package ru.ralvodex.switips.util

import android.content.Context
import android.content.res.Resources
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

class AndroidResourceReader(
    private val context: Context
) : ResourceReader {

    private val resources: Resources = context.resources

    override fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * Возвращает отформатированную строку (например, "K%1$s"), подставляя данные из args
     */
    override fun getFormattedString(resId: Int, vararg args: Any): String {
        return resources.getString(resId, *args)
    }

    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String {
        // The quantity only picks the plural form. The number appears in the text only if it is
        // also passed in formatArgs.
        return resources.getQuantityString(resId, quantity, *formatArgs)
    }
}
