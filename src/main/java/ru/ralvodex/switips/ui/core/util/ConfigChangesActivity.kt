/*
 * Screen callbacks for messages, loading, progress, content visibility, its layout resource and
 * opening URLs.
 */
package ru.ralvodex.switips.ui.core.util

interface ConfigChangesActivity {

    fun showMessage(message: String)

    fun setLoading(loading: Boolean)

    fun hideContent()

    fun showContent()

    fun getLayoutResId(): Int

    fun showProgress()

    fun hideProgress()

    fun onOpenUrl(url: String)
}
