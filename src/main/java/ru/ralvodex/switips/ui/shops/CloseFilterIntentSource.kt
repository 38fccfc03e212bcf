/*
 * Hands back the view's close-filter click source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object CloseFilterIntentSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.closeFilterClicks()
    }
}
