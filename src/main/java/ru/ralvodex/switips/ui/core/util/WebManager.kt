/*
 * Opens a URL string; WebManagerModule binds it to WebManagerImpl.
 */
package ru.ralvodex.switips.ui.core.util

interface WebManager {
    fun openUrl(url: String)
}
