/*
 * Hands back the view's locationClicks source, which is the same call
 * OpenFilterLocationIntentSource makes.
 */
package ru.ralvodex.switips.ui.shops

object SwitplanetInfoIntentSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.locationClicks()
    }
}
