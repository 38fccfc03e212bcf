/*
 * Hands back the view's VIP change source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object VipChangesSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.vipChanges()
    }
}
