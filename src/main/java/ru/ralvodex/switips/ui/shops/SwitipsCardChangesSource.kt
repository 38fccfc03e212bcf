/*
 * Hands back the view's Switips card change source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object SwitipsCardChangesSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.switipsCardChanges()
    }
}
