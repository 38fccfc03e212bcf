/*
 * Hands back the view's filter click source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object OpenFilterIntentSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.filterClicks()
    }
}
