/*
 * Hands back the view's close-search click source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object CloseSearchIntentSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.closeSearchClicks()
    }
}
