/*
 * Hands back the view's location click source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object OpenFilterLocationIntentSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.locationClicks()
    }
}
