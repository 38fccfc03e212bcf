/*
 * Hands back the view's category click source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object OpenFilterCategoryIntentSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.categoryClicks()
    }
}
