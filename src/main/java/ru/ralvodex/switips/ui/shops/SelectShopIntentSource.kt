/*
 * Hands back the view's shop-selection intent source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object SelectShopIntentSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.selectShopIntent()
    }
}
